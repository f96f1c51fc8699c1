/*
 * Wraps the user record returned by login in a single userinfo field.
 * ForgetPwdContract.View.changePwdSuccess receives it.
 */
package com.ixvera.MiSchoolIpad.bean;

public class LoginResponseBean {
    private UserInfoBean userinfo;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }
}
