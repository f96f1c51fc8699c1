/*
 * Holds the id and url strings returned for one uploaded image.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 上传图片的结果，id 供后续接口引用
 */
public class UploadImageBean {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
