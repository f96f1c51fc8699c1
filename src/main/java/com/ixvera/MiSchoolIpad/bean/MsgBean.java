/*
 * Holds one message list row with aid, title, content and create_time, all as strings; MsgAdapter
 * shows every field except aid.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 消息列表的一条
 */
public class MsgBean {

    private String aid;
    private String title;
    private String content;
    private String create_time;

    public String getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
