/*
 * Plain holder for the texts of the agreement and information pages, with getters and setters
 * only. AgreementContract.View.fillData receives it. Each page is a single String, and none of the
 * fields are checked or set by default.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 协议内容
 */
public class ArgumentBean {
    private String user_agreement;//用户协议
    /**
     * Text for the legal notices page.
     */
    private String legal_notices;
    /**
     * Text for the about-us page.
     */
    private String about_us;
    /**
     * Held as a String rather than a number, so any arithmetic needs parsing first.
     */
    private String invited_money;
    private String privacy_agreement;//隐私政策

    public String getLegal_notices() {
        return legal_notices;
    }

    public void setLegal_notices(String legal_notices) {
        this.legal_notices = legal_notices;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getInvited_money() {
        return invited_money;
    }

    public void setInvited_money(String invited_money) {
        this.invited_money = invited_money;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }
}
