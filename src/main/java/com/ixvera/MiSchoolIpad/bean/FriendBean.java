/*
 * Holds a suggested user's id, nickname, head image and is_follow flag. is_follow is the only
 * settable field, so a follow action can update the row in place without parsing it again.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 发现好友；is_follow 1 表示已关注
 */
public class FriendBean {

    private String user_id;
    private String user_nickname;
    private String head_img;
    private int is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
