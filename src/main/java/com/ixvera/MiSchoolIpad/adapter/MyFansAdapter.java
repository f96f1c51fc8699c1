/*
 * Binds FansBean entries to item_my_fans rows in a RecyclerView, putting the nickname in tv_name
 * and loading the avatar URL into iv_avatar through GlideUtils.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.widget.ImageView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.FansBean;
import com.ixvera.base.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {
    public MyFansAdapter(List<FansBean> data) {
        super(R.layout.item_my_fans, data);

        // Registering tv_cancel lets the adapter's item-child click listener receive taps on that
        // view. The no-argument constructor skips this, so its rows give no child-click callbacks.
        addChildClickViewIds(R.id.tv_cancel);
    }

    public MyFansAdapter() {
        super(R.layout.item_my_fans);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansBean item) {

        holder.setText(R.id.tv_name, item.getUser_nickname());
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);

        GlideUtils.loadImage(getContext(), item.getHead_img_url(), iv_avatar);
    }
}
