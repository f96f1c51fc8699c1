/*
 * Centered popup for choosing one of five answers, a to e, from a radio group and submitting it.
 * The checked-change listener keeps strAnswer in step with the checked button. The confirm button
 * passes that letter to SureAnswerListener, or shows a toast if nothing is chosen. The popup does
 * not dismiss itself on submit.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.base.utils.UIUtils;

import razerdp.basepopup.BasePopupWindow;

public class PopAnswer extends BasePopupWindow {
    TextView tvSure;
    private RadioGroup rgAnswer;
    /**
     * An empty string means no choice yet. It is never reset, so a choice survives later showings
     * of the same instance.
     */
    private String strAnswer = "";
    private SureAnswerListener sureAnswerListener;

    public PopAnswer(Context context) {
        super(context);
        setContentView(onCreateContentView());
        mInitView();
        setPopupGravity(Gravity.CENTER);
    }

    private void mInitView() {
        tvSure = findViewById(R.id.tv_sure);
        rgAnswer = findViewById(R.id.rg_answer);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping confirm does nothing, not even the empty-choice
                // toast.
                if (sureAnswerListener != null) {
                    // If nothing is chosen, a toast is shown and the method returns before the
                    // listener is called.
                    if (TextUtils.isEmpty(strAnswer)) {
                        UIUtils.showToast("请选择答案");
                        return;
                    }
                    sureAnswerListener.sureAnswer(strAnswer);
                }
            }
        });
        rgAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to a lowercase letter. An unlisted id, such as -1 when the
                // check is cleared, keeps the previous letter.
                switch (checkedId) {
                    case R.id.rb_answer_a:
                        strAnswer = "a";
                        break;
                    case R.id.rb_answer_b:
                        strAnswer = "b";
                        break;
                    case R.id.rb_answer_c:
                        strAnswer = "c";
                        break;
                    case R.id.rb_answer_d:
                        strAnswer = "d";
                        break;
                    case R.id.rb_answer_e:
                        strAnswer = "e";
                        break;
                }
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_answer);
    }

    public interface SureAnswerListener {
        void sureAnswer(String strAnswer);
    }

    public void setSureAnswerListener(SureAnswerListener sureAnswerListener) {
        this.sureAnswerListener = sureAnswerListener;
    }
}
