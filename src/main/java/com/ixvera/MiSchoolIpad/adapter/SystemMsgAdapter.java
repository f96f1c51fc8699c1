/*
 * Declares a RecyclerView adapter for SystemMsgBean rows that uses the item_system_msg layout.
 */
package com.ixvera.MiSchoolIpad.adapter;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.SystemMsgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {
    public SystemMsgAdapter() {
        super(R.layout.item_system_msg);
    }

    /**
     * No SystemMsgBean field is written to the holder, so each row shows the layout exactly as
     * inflated.
     */
    @Override
    protected void convert(BaseViewHolder holder, SystemMsgBean item) {

    }
}
