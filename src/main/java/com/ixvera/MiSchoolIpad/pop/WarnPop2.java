/*
 * Shows a centered popup built from the pop_warn2 layout with a single confirm view. Clicking that
 * view calls the registered listener's sure method when one is set. Unlike WarnPop, the click
 * handler itself never calls dismiss.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ixvera.MiSchoolIpad.R;

import razerdp.basepopup.BasePopupWindow;

public class WarnPop2 extends BasePopupWindow {
   private OnSureListener onSureListener;
    public WarnPop2(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.CENTER);
        // mInitView runs after setContentView, because findViewById needs the inflated layout.
        mInitView();
    }

    private void mInitView() {
       View ivYes = findViewById(R.id.iv_yes);
       ivYes.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
            // Without a listener the click does nothing at all.
            if (onSureListener != null){
                onSureListener.sure();
            }
           }
       });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_warn2);
    }


    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener =  onSureListener;
    }
    public interface OnSureListener{
        void sure();
    }
}
