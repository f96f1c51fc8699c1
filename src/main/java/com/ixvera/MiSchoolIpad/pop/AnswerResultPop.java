/*
 * Centered popup that lists answer results vertically and shows how many people answered correctly
 * and the ratio. The constructor inflates the layout first, then finds the views and attaches the
 * adapter. After that, setData can be called at any time, and each call replaces the list content.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.AnswerResultAdapter;
import com.ixvera.MiSchoolIpad.bean.AnswerResultBean;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class AnswerResultPop extends BasePopupWindow {
    TextView tvTotalRightPerson;
    TextView tvRightPerc;
    RecyclerView rvAnswer;
    AnswerResultAdapter answerResultAdapter;

    public AnswerResultPop(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.CENTER);
        mInitView();
    }

    /**
     * This must run after setContentView, because findViewById searches the popup's content view.
     * The dismiss icon only closes the popup.
     */
    private void mInitView() {
        tvTotalRightPerson = findViewById(R.id.tv_total_right_person);
        tvRightPerc = findViewById(R.id.tv_right_perc);
        findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rvAnswer = findViewById(R.id.rv_answer);
        answerResultAdapter = new AnswerResultAdapter();
        rvAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnswer.setAdapter(answerResultAdapter);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_answer_result);
    }

    public void setData(AnswerResultBean data) {
        // With null data, the earlier results stay on screen unchanged.
        if (data == null) return;
        // Rows from an earlier call are cleared, so the list shows only these results.
        answerResultAdapter.setList(new ArrayList<>());
        // getArr supplies the rows for the adapter, which was emptied on the line before.
        answerResultAdapter.addData(data.getArr());
        if (data.getSuccess_answer_value() != null) {
            // The count is followed by 人, for example num 8 gives 8人. If success_answer_value is
            // null, both texts keep their previous values.
            tvTotalRightPerson.setText(data.getSuccess_answer_value().getNum() + "人");
            tvRightPerc.setText(data.getSuccess_answer_value().getRation());
        }
    }

}
