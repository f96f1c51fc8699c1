/*
 * Binds each MsgBean to an item_msg row: convert copies the title, content and create_time strings
 * into three text views. The time string is shown exactly as it was parsed, with no formatting.
 */
package com.ixvera.MiSchoolIpad.adapter;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.MsgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Message list rows; the list is shared with the paging fragment's mDataList.
 */
public class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    public MsgAdapter(List<MsgBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getCreate_time());
    }
}
