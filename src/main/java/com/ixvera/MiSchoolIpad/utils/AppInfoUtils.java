/*
 * Supplies a random UUID that is created once, cached in a static field and saved in the shared
 * preferences.
 */
package com.ixvera.MiSchoolIpad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvera.base.app.BasicsApp;
import com.ixvera.base.config.BasicsConfig;

import java.util.UUID;

public class AppInfoUtils {

    private static final String KEY_UUID = "deviceUUID";
    /**
     * Cached after the first call; because getUUID is synchronized, two threads cannot each
     * generate a different id.
     */
    private static String uuid;

    /**
     * 本机UUID: made once and kept in the preferences, so it stays the same for this install.
     */
    public static synchronized String getUUID() {
        if (uuid == null) {
            Context context = BasicsApp.context;
            // If BasicsApp.context is still null, a UUID is made and cached for this process but
            // never saved.
            SharedPreferences sp = context == null ? null
                    : context.getSharedPreferences(BasicsConfig.BASICS_CONFIG_SP_NAME, Context.MODE_PRIVATE);
            uuid = sp == null ? null : sp.getString(KEY_UUID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                if (sp != null) sp.edit().putString(KEY_UUID, uuid).apply();
            }
        }
        return uuid;
    }
}
