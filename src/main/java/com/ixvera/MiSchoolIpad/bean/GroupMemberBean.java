/*
 * Per-member state for a group, with getters and setters only. The two boolean flags start as
 * false. A member counts as raising a hand or having voice only once the matching setter is called
 * with true.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 群成员
 */
public class GroupMemberBean {
    private boolean hand = false;//true 表示正在举手
    /**
     * Starts false, like hand, until setVoice(true) is called.
     */
    private boolean voice = false;
    private String avatar;
    /**
     * Identifier kept as a String.
     */
    private String userId;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isHand() {
        return hand;
    }

    public void setHand(boolean hand) {
        this.hand = hand;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
