/*
 * Shows group members with a nickname, an avatar and a voice icon, plus a hand marker that appears
 * only while the member has a hand raised and is not speaking. Taps on the hand and voice areas
 * are passed to the host as child clicks. setItemDelete removes one row and tells the list which
 * rows have changed.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.GroupMemberBean;
import com.ixvera.base.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * describe：群成员
 */
public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {

    public GroupMemberAdapter() {
        super(R.layout.item_group_member);
        addChildClickViewIds(R.id.rl_hand, R.id.rl_voice);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        helper.setText(R.id.tv_nickname, item.getNickName());
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView ivVoice = helper.getView(R.id.iv_voice);

        GlideUtils.loadImage(getContext(), item.getAvatar(), ivAvatar);

        // The hand marker is hidden before any check, because holders are reused and could still
        // show it from an earlier row.
        helper.setGone(R.id.rl_hand, true);

        if (item.isHand()) {
            helper.setGone(R.id.rl_hand, false);
        }
        if (item.isVoice()) {
            ivVoice.setImageResource(R.mipmap.ic_live_voice2);
            // Voice takes precedence over the hand: a member with both flags set shows the voice2
            // icon and no hand marker.
            helper.setGone(R.id.rl_hand, true);
        } else {
            ivVoice.setImageResource(R.mipmap.ic_live_voice1);
        }
    }

    public void setItemDelete(int position) {
        // NO_POSITION is -1, so without this guard getData().remove would throw for a holder that
        // is no longer in the list.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        notifyItemRemoved(position);
        getData().remove(position);
        if (getData().size() > 0) {
            // The rows after the removed one are rebound because their positions moved up. For
            // example, removing index 1 from five items leaves four, so rows 1 to 3 are refreshed.
            notifyItemRangeChanged(position, getData().size() - position);
        }
    }
}
