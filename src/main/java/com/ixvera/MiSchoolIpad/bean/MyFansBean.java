package com.ixvera.MiSchoolIpad.bean;

/**
 * 我的粉丝
 */
public class MyFansBean {
}
