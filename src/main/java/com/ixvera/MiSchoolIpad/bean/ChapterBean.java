package com.ixvera.MiSchoolIpad.bean;

/**
 * 章节目录
 */
public class ChapterBean {
}
