/*
 * Hides the soft keyboard through a given view's window token, without needing an activity.
 */
package com.ixvera.MiSchoolIpad.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyUtils {

    /**
     * 隐藏软键盘 shown for the given view.
     */
    public static void hideKeyboard(View view) {
        // The input method service is taken from the view's own context, so any attached view in
        // the window can be used.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
