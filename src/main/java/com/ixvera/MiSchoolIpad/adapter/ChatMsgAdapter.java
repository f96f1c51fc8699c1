/*
 * Shows each chat message as one line of styled text: the sender's name and a full-width colon in
 * green, followed by the message content in the default color.
 */
package com.ixvera.MiSchoolIpad.adapter;

import android.text.Html;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.ChatMsgBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * describe：聊天
 */
public class ChatMsgAdapter extends BaseQuickAdapter<ChatMsgBean, BaseViewHolder> {

    public ChatMsgAdapter() {
        super(R.layout.item_chat_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBean item) {
        // The name and content are placed inside an HTML string before Html.fromHtml parses it;
        // for example, sender "Tom" with content "hi" shows a green "Tom：" followed by "hi".
        helper.setText(R.id.tv_msg, Html.fromHtml("<font color='#83B928'>" + item.getName() + "：" + "</font>" + item.getContent()));
    }
}
