/*
 * Holds an interest category's aid and name as parsed, plus a select flag that starts false and is
 * changed through setSelect.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 兴趣分类；select 只是界面上的选中状态
 */
public class CateBean {

    private String aid;
    private String name;
    private boolean select;

    public String getAid() {
        return aid;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
