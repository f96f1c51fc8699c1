/*
 * Fills each answer-result row from an AnswerItemBean with the answer text, the number of people,
 * and the ration text exactly as the bean supplies it.
 */
package com.ixvera.MiSchoolIpad.adapter;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.AnswerItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * describe：答题结果
 */
public class AnswerResultAdapter extends BaseQuickAdapter<AnswerItemBean, BaseViewHolder> {

    public AnswerResultAdapter() {
        super(R.layout.item_answer_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerItemBean item) {
        helper.setText(R.id.tv_answer, item.getAnswer());
        // The count is joined with the 人 suffix, so a count of 3 is shown as "3人".
        helper.setText(R.id.tv_preson_num, item.getNum() + "人");
        helper.setText(R.id.tv_perc, item.getRation());
    }
}
