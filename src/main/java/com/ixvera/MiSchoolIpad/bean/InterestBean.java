package com.ixvera.MiSchoolIpad.bean;

/**
 * 兴趣
 */
public class InterestBean {
}
