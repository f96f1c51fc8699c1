/*
 * Holds one group chat message's sender name and text, readable through getters only.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 群聊消息
 */
public class ChatMsgBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
