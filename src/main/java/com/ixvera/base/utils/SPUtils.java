/*
 * Stores and reads single values in one private SharedPreferences file named by BasicsConfig,
 * through one lazily created shared instance. Both put and get choose the typed SharedPreferences
 * call from the simple class name of the value or the default. A key should therefore be read with
 * a default of the same type it was written with.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvera.base.config.BasicsConfig;

/**
 * @Description: SharedPreferences管理类
 */
public final class SPUtils {

    //文件名
    private static final String FILE_NAME = BasicsConfig.BASICS_CONFIG_SP_NAME;
    private static SPUtils mInstance = null;


    /**
     * 使用单例模式获取实例
     */
    public static SPUtils getInstance() {
        //使用了双重校验锁来实现单例
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (SPUtils.class) {
                if (mInstance == null) {
                    mInstance = new SPUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 按值的类型(Integer/Boolean/Float/Long/String)存入数据
     */
    public void put(Context context, String key, Object value) {
        // value must not be null, because getClass on null throws NullPointerException. A type
        // other than the five listed matches no branch, so apply commits an edit with no changes
        // and the key keeps its old value.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default decides both the call and the return type. For example, get(ctx, "k", 0)
        // reads k with getInt and returns an Integer, while a default of any other class returns
        // null without reading.
        String type = defaultObject.getClass().getSimpleName();
        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        }
        return null;
    }
}
