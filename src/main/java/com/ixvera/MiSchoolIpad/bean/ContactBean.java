/*
 * Plain holder for the contact page data, with getters and setters only.
 * ContactContract.View.fillData receives it once it is loaded. All four values are Strings,
 * including the phone number.
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 联系我们
 */
public class ContactBean {
    private String work_time;
    /**
     * Phone number as text, so leading zeros and separators are kept.
     */
    private String service_phone;
    private String service_code;
    /**
     * Image shown on the contact page, held as a String.
     */
    private String contact_us_image;//联系我们

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public String getContact_us_image() {
        return contact_us_image;
    }

    public void setContact_us_image(String contact_us_image) {
        this.contact_us_image = contact_us_image;
    }
}
