/*
 * Binds MyFollowBean entries to item_my_follow rows, loading the avatar through GlideUtils and
 * showing the nickname in tv_name.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.widget.ImageView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.MyFollowBean;
import com.ixvera.base.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowBean, BaseViewHolder> {
    public MyFollowAdapter(List<MyFollowBean> data) {
        super(R.layout.item_my_follow, data);

        // The only constructor registers tv_cancel, so a tap on it always reaches the item-child
        // click listener.
        addChildClickViewIds(R.id.tv_cancel);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFollowBean item) {

        ImageView view = holder.getView(R.id.iv_avatar);

        GlideUtils.loadImage(getContext(), item.getHead_img_url(), view);
        holder.setText(R.id.tv_name, item.getUser_nickname());
    }
}
