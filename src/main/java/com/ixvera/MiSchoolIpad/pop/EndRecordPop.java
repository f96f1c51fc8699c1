/*
 * Popup with cancel and confirm buttons that also shows two texts from a CommonDataLiveM: the
 * watch count and a time string. Cancel dismisses the popup. Confirm calls the SureListener and
 * leaves dismissing to it.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.CommonDataLiveM;

import razerdp.basepopup.BasePopupWindow;

public class EndRecordPop extends BasePopupWindow implements View.OnClickListener {


    /**
     * These are assigned in mInit during construction, then checked for null again in
     * setCloseInfo.
     */
    TextView tvWatchNum;
    TextView tvTimeString;
    private SureListener sureListener;

    public EndRecordPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        mInit();
    }

    private void mInit() {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvWatchNum = findViewById(R.id.tv_watch_num);
        tvTimeString = findViewById(R.id.tv_time_string);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_end_record);
    }

    @Override
    public void onClick(View view) {
        // These are two separate checks on the same id, so at most one matches per click.
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
        if (view.getId() == R.id.tv_sure) {
            // sureListener is called without a null check, so setSureListener must be called
            // before confirm can be tapped. The popup stays open afterwards.
            sureListener.sure();
        }
    }

    public void setCloseInfo(CommonDataLiveM closeInfo) {
        // closeInfo must not be null; only the views are guarded.
        // watch_user_num already carries its unit ("5人", see CommonDataLiveM).
        if (tvWatchNum != null) tvWatchNum.setText(closeInfo.getWatch_user_num());
        // se_time is shown exactly as received.
        if (tvTimeString != null) tvTimeString.setText(closeInfo.getSe_time());
    }

    public interface SureListener {
        void sure();
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }
}
