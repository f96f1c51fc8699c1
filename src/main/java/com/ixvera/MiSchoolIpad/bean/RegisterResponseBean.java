/*
 * Wraps the user record returned by registration in a single userinfo field, the same shape as
 * LoginResponseBean.
 */
package com.ixvera.MiSchoolIpad.bean;

public class RegisterResponseBean {
    private UserInfoBean userinfo;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }
}
