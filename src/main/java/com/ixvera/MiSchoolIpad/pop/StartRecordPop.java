/*
 * Centered confirmation popup with a settable title, a cancel button and a confirm button. Cancel
 * dismisses the popup. Confirm calls SureListener if one is set and leaves the popup open.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;

import razerdp.basepopup.BasePopupWindow;

public class StartRecordPop extends BasePopupWindow implements View.OnClickListener {


    /**
     * This is assigned in mInitView during construction. setTitleString still checks it for null.
     */
    TextView tvTitle;
    private SureListener sureListener;

    public StartRecordPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        mInitView();
        setPopupGravity(Gravity.CENTER);
    }

    private void mInitView() {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvTitle = findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_start_record_pop);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // If no listener is set, confirm does nothing. When it is called, the listener
                // decides whether to dismiss.
                if (sureListener != null) {
                    sureListener.sure();
                }
                break;
        }
    }


    /**
     * Each call replaces the title text, and the new text shows the next time the popup is
     * visible.
     */
    public void setTitleString(String string) {
        if (tvTitle != null) tvTitle.setText(string);
    }

    public interface SureListener {
        void sure();
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }
}
