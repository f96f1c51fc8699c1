/*
 * Converts dp and sp to pixels with the context's display metrics, and reads the status bar
 * height.
 */
package com.ixvera.MiSchoolIpad.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * 状态栏高度(px), from the system resources, so no Context is needed; 0 if unknown.
     */
    public static int getBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the framework dimen by name; an id of 0 means no such resource exists.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5f rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
