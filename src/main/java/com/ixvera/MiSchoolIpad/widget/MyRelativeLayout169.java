/*
 * Keeps a RelativeLayout at a 16:9 width-to-height ratio. It takes the offered width and forces
 * the height to 9/16 of it with an EXACTLY spec.
 */
package com.ixvera.MiSchoolIpad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * desc   : 固定制成16×9的布局 如果宽度改变 高度会适配
 */

public class MyRelativeLayout169 extends RelativeLayout {
    public MyRelativeLayout169(Context context) {
        super(context);
    }

    public MyRelativeLayout169(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout169(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 1280 px gives a height of (int)(9/16 × 1280) = 720; the incoming
        // height spec is ignored, and the width spec passes through as given.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (9f / 16f * width);
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
