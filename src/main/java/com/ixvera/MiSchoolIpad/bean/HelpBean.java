/*
 * Holds a help entry's title and content as parsed, plus an open flag that starts false and is
 * changed through setOpen.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 帮助条目；open 只是界面上的展开状态
 */
public class HelpBean {

    private String title;
    private String content;
    private boolean open;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
