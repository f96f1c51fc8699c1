/*
 * Shows each friend with an avatar loaded through GlideUtils, a nickname, and a follow label. Taps
 * on that label are passed to the host as child clicks.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.widget.ImageView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.FriendBean;
import com.ixvera.base.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FindFriendAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {
    public FindFriendAdapter() {
        super(R.layout.item_friend);
        // Registering tv_cancel here is what lets the host's child-click listener receive taps on
        // the follow label.
        addChildClickViewIds(R.id.tv_cancel);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtils.loadImage(getContext(), item.getHead_img(), imageView);
        helper.setText(R.id.tv_name, item.getUser_nickname());
        // Only an is_follow value of 1 shows 已关注; 0 or any other value shows 关注.
        helper.setText(R.id.tv_cancel, item.getIs_follow() == 1 ? "已关注" : "关注");
    }
}
