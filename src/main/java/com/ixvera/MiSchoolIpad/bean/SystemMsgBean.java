package com.ixvera.MiSchoolIpad.bean;

/**
 * 系统消息
 */
public class SystemMsgBean {
}
