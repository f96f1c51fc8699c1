/*
 * Shows the pop_auth layout as a popup with default gravity and attaches no listeners, so its
 * behaviour comes only from the layout and the BasePopupWindow defaults.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.MiSchoolIpad.R;

import razerdp.basepopup.BasePopupWindow;

public class PopAuth extends BasePopupWindow {
    public PopAuth(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_auth);
    }
}
