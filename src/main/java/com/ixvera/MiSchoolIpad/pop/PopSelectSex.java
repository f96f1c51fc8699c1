/*
 * Bottom popup offering two sex choices and cancel. Each choice calls the matching
 * SelectSexListener method if one is set. Every tap, cancel included, then dismisses the popup.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;

import razerdp.basepopup.BasePopupWindow;

public class PopSelectSex extends BasePopupWindow implements View.OnClickListener {
    private SelectSexListener selectSexListener;

    public PopSelectSex(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.BOTTOM);
        myInitView();
    }

    private void myInitView() {
        TextView tvBoy = findViewById(R.id.tv_boy);
        TextView tvGirl = findViewById(R.id.tv_girl);
        // The cancel view uses the tv_photo_cancel id, the same id PopSelectPhoto uses for its
        // cancel view.
        TextView tvPhotoCancel = findViewById(R.id.tv_photo_cancel);
        tvBoy.setOnClickListener(this);
        tvGirl.setOnClickListener(this);
        tvPhotoCancel.setOnClickListener(this);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_select_sex);
    }

    @Override
    public void onClick(View view) {
        // Cancel matches no case and only reaches the dismiss below.
        switch (view.getId()) {
            case R.id.tv_boy:
                if (selectSexListener != null) {
                    selectSexListener.selectBoy();
                }
                break;
            case R.id.tv_girl:
                if (selectSexListener != null) {
                    selectSexListener.selectGirl();
                }
                break;
        }
        // Dismiss follows the listener call, so the listener runs while the popup is still shown.
        dismiss();
    }

    public void setSelectSexListener(SelectSexListener selectSexListener) {
        this.selectSexListener = selectSexListener;
    }

    public interface SelectSexListener {
        void selectBoy();

        void selectGirl();
    }
}
