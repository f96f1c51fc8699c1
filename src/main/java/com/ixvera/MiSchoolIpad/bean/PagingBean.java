/*
 * Generic over T, so one class can parse any paged list; MsgBean2 uses it for MsgBean.
 */
package com.ixvera.MiSchoolIpad.bean;

import java.util.List;

/**
 * 分页列表：data 是当前页，total 是全部条数
 */
public class PagingBean<T> {

    private List<T> data;
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
