/*
 * Shows each interest category with its name and one of two markers, rl_select when the category
 * is selected and tv_none_select otherwise.
 */
package com.ixvera.MiSchoolIpad.adapter;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InterestAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    public InterestAdapter() {
        super(R.layout.item_interest);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.tv_interest, item.getName());

        // Both markers are hidden first, so exactly one of them is visible per row even when
        // holders are reused.
        helper.setGone(R.id.tv_none_select, true);
        helper.setGone(R.id.rl_select, true);

        if (item.isSelect()) {
            helper.setGone(R.id.rl_select, false);
        } else {
            helper.setGone(R.id.tv_none_select, false);
        }
    }
}
