/*
 * Shows a centered confirm popup that asks the user to finish one of two kinds of verification.
 * Callers register an OnSureListener, then call show with a type. show stores that type in
 * authType and picks the message. The sure button later reads the same stored authType to choose
 * which listener method to call before closing the popup. The cancel button only closes it.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;

import razerdp.basepopup.BasePopupWindow;

public class WarnPop extends BasePopupWindow {
    /**
     * Optional. When it is null, the sure button still dismisses the popup but makes no callback.
     */
    private OnSureListener onSureListener;
    //1 实名认证 2教师认证
    private int authType = -1;
    TextView tvContent;
    public WarnPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // Views are looked up after super() has built the content view; tvContent must be assigned
        // before show() sets its text.
        mInitView();
        setPopupGravity(Gravity.CENTER);
    }

    private void mInitView() {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvContent = findViewById(R.id.tv_content);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, or with any type other than 1 or 2 (such as the initial -1
                // when show was never given one), the click only dismisses.
                if(null != onSureListener){
                    if(authType == 1){
                        onSureListener.sureAuthRealName();
                    }

                    if(authType == 2){
                        onSureListener.sureAuthTeacher();
                    }
                }

                // Dismissal comes after the callback and happens for every type, so the listener
                // runs while the popup is still showing.
                dismiss();
            }
        });

    }

    public void show(int authType){
        this.authType = authType;
        // Any other type leaves tvContent with whatever text it already had, from the layout or
        // from an earlier show call.
        if(authType == 1){
            tvContent.setText("您尚未进行实名认证，请立即认证");
        }else if(authType == 2){
            tvContent.setText("您尚未进行教师认证，请立即认证");
        }

        showPopupWindow();
    }

    /**
     * Inflates pop_warn. The constructor passes the result to setContentView before mInitView
     * looks up the buttons.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_warn);
    }


    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public interface OnSureListener{
         void sureAuthRealName();
         void sureAuthTeacher();
    }
}
