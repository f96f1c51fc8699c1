/*
 * Wraps a UserInfoBean in one userinfo field, the same shape as the login and register responses.
 */
package com.ixvera.MiSchoolIpad.bean;

public class UserInfo2Bean {
    /**
     * Package-private, unlike the other wrappers, so classes in this package can also read it
     * directly.
     */
    UserInfoBean userinfo;

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }
}
