/*
 * Plain holder for the statistics shown when a live session ends, with getters and setters only.
 * BlackboardContract.View.showCloseResult receives it. Every field is a String, even the counts,
 * because values such as "5人" carry a unit suffix and gift_price can be empty. The duration comes
 * preformatted, as in "00:24:47".
 */
package com.ixvera.MiSchoolIpad.bean;

/**
 * 直播结束时返回的数据
 */
public class CommonDataLiveM {

    /**
     * watch_user_num : 5人
     * gift_price :
     * user_follow_count : 5
     * comment_count : 6
     * share_count : 51
     * se_time : 00:24:47
     */

    private String watch_user_num;//观看人数
    /**
     * May be an empty string, as in the sample, rather than zero.
     */
    private String gift_price;//收到打赏
    private String user_follow_count;//新增粉丝
    private String comment_count;//评论数
    private String share_count;//分享数
    /**
     * Already formatted as hours, minutes and seconds, so it can be shown without conversion.
     */
    private String se_time;//授课时长

    public String getWatch_user_num() {
        return watch_user_num;
    }

    public void setWatch_user_num(String watch_user_num) {
        this.watch_user_num = watch_user_num;
    }

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public String getUser_follow_count() {
        return user_follow_count;
    }

    public void setUser_follow_count(String user_follow_count) {
        this.user_follow_count = user_follow_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getSe_time() {
        return se_time;
    }

    public void setSe_time(String se_time) {
        this.se_time = se_time;
    }
}
