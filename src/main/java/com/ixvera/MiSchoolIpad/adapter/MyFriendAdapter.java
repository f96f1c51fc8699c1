/*
 * Binds MyFriendBean entries to RecyclerView rows that show the nickname and an avatar loaded
 * through GlideUtils.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.widget.ImageView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.MyFriendBean;
import com.ixvera.base.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyFriendAdapter extends BaseQuickAdapter<MyFriendBean, BaseViewHolder> {
    public MyFriendAdapter(List<MyFriendBean> data) {
        // The list constructor uses the item_my_follow layout and registers tv_cancel for child
        // clicks. The no-argument constructor uses item_my_fans and registers nothing, so the row
        // layout depends on which constructor is called.
        super(R.layout.item_my_follow, data);

        addChildClickViewIds(R.id.tv_cancel);
    }

    public MyFriendAdapter() {
        super(R.layout.item_my_fans);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFriendBean item) {

        holder.setText(R.id.tv_name, item.getUser_nickname());
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);

        GlideUtils.loadImage(getContext(), item.getHead_img_url(), iv_avatar);
    }
}
