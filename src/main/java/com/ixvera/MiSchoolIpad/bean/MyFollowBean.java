/*
 * Holds one followed user's id, nickname and head image URL as strings, readable through getters
 * only.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 我的关注
 */
public class MyFollowBean {

    private String user_id;
    private String user_nickname;
    private String head_img_url;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img_url() {
        return head_img_url;
    }
}
