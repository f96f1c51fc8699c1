/*
 * Shows a short toast from a string or a string resource id, using the application-wide context
 * held in BasicsApp.
 */
package com.ixvera.base.utils;

import android.widget.Toast;

import com.ixvera.base.app.BasicsApp;

public class UIUtils {
    public static void showToast(String msg) {
        Toast.makeText(BasicsApp.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(BasicsApp.context, resId, Toast.LENGTH_SHORT).show();
    }
}
