/*
 * Plain holder for a user's account and profile, with getters and setters only. It is reached
 * through the userinfo field of the login, register and UserInfo2Bean wrappers. Several values
 * come in pairs: a String form and a URL or list form, such as head_img with head_img_url, address
 * with address_code, interest with interest_arr, and introduction_img with introduction_img_url.
 * The list getters and setters hand back and store the same List reference, so changes made
 * through either side are shared.
 */
package com.ixvera.MiSchoolIpad.bean;

import java.util.List;

public class UserInfoBean {

    /**
     * mobile :
     * id : 109
     * user_token :
     * t_user_id :
     * client_id :
     */

    private String mobile;
    /**
     * Kept as a String even though the sample value is numeric (109), so comparisons must use
     * equals.
     */
    private String id;
    private String user_token;
    private String t_user_id;
    private String client_id;
    private String user_nickname;
    /**
     * Signature value kept next to the token and the t_user_id; it is a plain String and is not
     * checked here.
     */
    private String user_sig;
    /**
     * Paired with head_img_url; this field holds the raw value, and the URL form is kept
     * separately.
     */
    private String head_img;

    /**
     * head_img_url :
     * sex : 0
     * birthday :
     * address :
     * interest :
     */

    private String head_img_url;
    /**
     * An int, so a missing value reads as 0, the same as the sample.
     */
    private int sex;
    /**
     * Separate from birth_year; both are Strings and neither is derived from the other here.
     */
    private String birthday;
    /**
     * Text form of the address; the list form is kept in address_code.
     */
    private String address;
    /**
     * Text form of the interests; interest_arr holds the list form.
     */
    private String interest;
    private String province;
    private String birth_year;
    private String introduction;
    /**
     * Text form of the introduction images; introduction_img_url holds the list of URLs.
     */
    private String introduction_img;
    private String user_name;
    /**
     * An int, so a record without a level reads as 0.
     */
    private int user_level;
    /**
     * Held as a String, so any balance arithmetic needs parsing first.
     */
    private String user_virtual_money;
    /**
     * An int, so a missing type reads as 0.
     */
    private int user_type;

    /**
     * As an int, an unset value defaults to 0, which by the codes above reads as under review, not
     * as failed.
     */
    private int auth_status;//审核状态 -1：不通过 0:审核中 1：通过
    /**
     * Stays null until set, so callers must check for null before iterating.
     */
    private List<String> address_code;
    private List<String> interest_arr;
    private List<String> introduction_img_url;


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getT_user_id() {
        return t_user_id;
    }

    public void setT_user_id(String t_user_id) {
        this.t_user_id = t_user_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBirth_year() {
        return birth_year;
    }

    public void setBirth_year(String birth_year) {
        this.birth_year = birth_year;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction_img() {
        return introduction_img;
    }

    public void setIntroduction_img(String introduction_img) {
        this.introduction_img = introduction_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUser_virtual_money() {
        return user_virtual_money;
    }

    public void setUser_virtual_money(String user_virtual_money) {
        this.user_virtual_money = user_virtual_money;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<String> getAddress_code() {
        return address_code;
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up here.
     */
    public void setAddress_code(List<String> address_code) {
        this.address_code = address_code;
    }

    public List<String> getInterest_arr() {
        return interest_arr;
    }

    public void setInterest_arr(List<String> interest_arr) {
        this.interest_arr = interest_arr;
    }

    public List<String> getIntroduction_img_url() {
        return introduction_img_url;
    }

    public void setIntroduction_img_url(List<String> introduction_img_url) {
        this.introduction_img_url = introduction_img_url;
    }
}
