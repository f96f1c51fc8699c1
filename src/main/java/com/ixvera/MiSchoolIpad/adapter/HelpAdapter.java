/*
 * Shows expandable help entries. An open entry shows its content and an up arrow, and a closed
 * entry shows only its title and a down arrow.
 */
package com.ixvera.MiSchoolIpad.adapter;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.HelpBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HelpAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {
    public HelpAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());

        // All three views are hidden first, so a reused holder cannot keep the open or closed
        // state of the row it showed before; then exactly the views for the current state are
        // shown.
        helper.setGone(R.id.iv_arrow_down, true);
        helper.setGone(R.id.iv_arrow_up, true);
        helper.setGone(R.id.tv_content, true);
        if (item.isOpen()) {
            helper.setGone(R.id.iv_arrow_up, false);
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.iv_arrow_down, false);
        }
    }
}
