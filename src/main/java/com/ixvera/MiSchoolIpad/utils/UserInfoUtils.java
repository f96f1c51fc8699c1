package com.ixvera.MiSchoolIpad.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.base.config.BasicsConfig;

/**
 * 本地登录信息: the token (read by RetrofitFactory under BASICS_CONFIG_SP_TOKEN_KEY) and the whole
 * UserInfoBean as JSON, both in the "weixuetang" preferences.
 */
public class UserInfoUtils {

    private static final String KEY_USER_INFO = "userInfo";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(BasicsConfig.BASICS_CONFIG_SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, UserInfoBean bean) {
        // apply writes to disk asynchronously, but reads that follow in this process already see
        // the new value.
        sp(context).edit().putString(KEY_USER_INFO, new Gson().toJson(bean)).apply();
    }

    public static void saveUserToken(Context context, String token) {
        sp(context).edit().putString(BasicsConfig.BASICS_CONFIG_SP_TOKEN_KEY, token).apply();
    }

    /**
     * null when nothing is saved; callers check isLogin first.
     */
    public static UserInfoBean getUserInfo(Context context) {
        String json = sp(context).getString(KEY_USER_INFO, null);
        // An empty string counts as nothing saved, the same as a missing key.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoBean.class);
    }

    /**
     * 已登录 = a non-empty saved token and a saved user (profile saves may carry no token of their own).
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(sp(context).getString(BasicsConfig.BASICS_CONFIG_SP_TOKEN_KEY, null))
                && getUserInfo(context) != null;
    }

    /**
     * 清除本地保存的token和userInfo
     */
    public static void exitLogin(Context context) {
        // Both keys are removed in one edit, so isLogin cannot see a token without a user, or the
        // reverse, after this call.
        sp(context).edit().remove(BasicsConfig.BASICS_CONFIG_SP_TOKEN_KEY).remove(KEY_USER_INFO).apply();
    }
}
