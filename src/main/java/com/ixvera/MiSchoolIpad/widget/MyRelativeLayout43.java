/*
 * Keeps a RelativeLayout at a 4:3 width-to-height ratio. It takes the offered width and forces the
 * height to three quarters of it with an EXACTLY spec.
 */
package com.ixvera.MiSchoolIpad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * desc   : 固定制成4:3的布局 如果宽度改变 高度会适配
 */

public class MyRelativeLayout43 extends RelativeLayout {
    public MyRelativeLayout43(Context context) {
        super(context);
    }

    public MyRelativeLayout43(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout43(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 800 px gives a height of (int)(3/4 × 800) = 600; the parent's
        // height spec is discarded, and fractional results are truncated.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (3f / 4f * width);
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
