/*
 * Holds the user center figures as ints (follow, fans, friend and found counts) and the profile
 * strings for nickname, vip_name and head_img. A missing count reads as 0 and a missing string as
 * null.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 个人中心的数字与资料
 */
public class UserCenterBean {

    private int follow_num;
    private int fans_num;
    private int friend_num;
    private int found_num;
    private String user_nickname;
    private String vip_name;
    private String head_img;

    public int getFollow_num() {
        return follow_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFriend_num() {
        return friend_num;
    }

    public int getFound_num() {
        return found_num;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getHead_img() {
        return head_img;
    }
}
