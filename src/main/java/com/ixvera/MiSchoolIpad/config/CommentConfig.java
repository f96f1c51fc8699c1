/*
 * Holds app-wide constants: the IM SDK application ID and the string keys used to tag events.
 */
package com.ixvera.MiSchoolIpad.config;

public class CommentConfig {
    // IM SDK 应用 ID
    public static final int SDK_APP_ID = 0;

    /**
     * The event keys are Strings; NULL_EVENT is the literal text "null", not a null reference, so
     * compare it with equals.
     */
    public static class EventType {
        // 空消息类型
        public static final String NULL_EVENT = "null";
        // 重新登陆的事件
        public static final String EVENT_TYPE_LOGIN_AGAIN = "event_type_login_again";
    }
}
