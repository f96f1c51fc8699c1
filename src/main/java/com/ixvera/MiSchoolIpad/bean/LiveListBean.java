/*
 * Holds one course entry of a list: its ids, titles, category and type names, raw timestamps with
 * their preformatted strings, and counters for sections and time. There are no setters, so every
 * value comes from parsing, and a missing number reads as 0.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 课程列表的一条；时间为秒级时间戳，status 1 表示未结束，is_today 1 表示今天上课
 */
public class LiveListBean {

    private String live_id;
    private String group_id;
    private String title;
    private String cate_name;
    private String type_name;
    /**
     * Kept as text, unlike start_time and end_time, which are numeric.
     */
    private String sign_time;
    /**
     * These are seconds, not milliseconds, so multiply by 1000 before comparing with
     * System.currentTimeMillis() or building a Date.
     */
    private long start_time;
    private long end_time;
    private int status;
    private int is_today;
    private int total_section;
    private int total_time;
    private int section_sort;
    private String section_title;
    private String live_date;
    /**
     * Server-supplied text for start_time, so it can be shown without any local date formatting.
     */
    private String start_time_format;
    private String end_time_format;

    public String getLive_id() {
        return live_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getSign_time() {
        return sign_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_today() {
        return is_today;
    }

    public int getTotal_section() {
        return total_section;
    }

    public int getTotal_time() {
        return total_time;
    }

    public int getSection_sort() {
        return section_sort;
    }

    public String getSection_title() {
        return section_title;
    }

    public String getLive_date() {
        return live_date;
    }

    public String getStart_time_format() {
        return start_time_format;
    }

    public String getEnd_time_format() {
        return end_time_format;
    }
}
