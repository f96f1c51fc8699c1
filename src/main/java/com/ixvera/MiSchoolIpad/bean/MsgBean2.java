/*
 * Wraps the paged system messages; getSystem_new returns null when the parsed data has no such
 * key.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 消息列表：系统消息的分页在 system_new 下
 */
public class MsgBean2 {

    private PagingBean<MsgBean> system_new;

    public PagingBean<MsgBean> getSystem_new() {
        return system_new;
    }
}
