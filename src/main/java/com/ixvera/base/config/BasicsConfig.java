package com.ixvera.base.config;

/**
 * 基础配置
 */
public class BasicsConfig {

    /**
     * 基础请求地址
     */
    public static final String BASICS_CONFIG_HOST_URL = "https://app.sample-host.example/api/v1/";

    /**
     * 默认SharedPreferences配置名称
     */
    public static final String BASICS_CONFIG_SP_NAME = "weixuetang";

    /**
     * SharedPreferences Token存储参数
     */
    public static final String BASICS_CONFIG_SP_TOKEN_KEY = "userToken";

    /**
     * 请求失败时使用的默认Code，成功Code为此值加1
     */
    public static final int BASICS_CONFIG_ERROR_CODE = 0;

    /**
     * RxJava EventBus Key参数
     */
    public class EventConfig {
        /**
         * Token过期，需要重新登录
         */
        public static final String EVENT_CONFIG_TOKEN_BE_OVERDUE = "token_be_overdue";

    }

}
