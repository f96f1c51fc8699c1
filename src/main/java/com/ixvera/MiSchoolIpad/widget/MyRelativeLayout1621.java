/*
 * Forces a RelativeLayout into a 16:21 width-to-height shape. It computes an exact width from the
 * offered height and leaves the height spec and its mode unchanged.
 */
package com.ixvera.MiSchoolIpad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * desc   : 固定制成16×21的布局 如果高度改变 宽度会适配
 */
public class MyRelativeLayout1621 extends RelativeLayout {
    public MyRelativeLayout1621(Context context) {
        super(context);
    }

    public MyRelativeLayout1621(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout1621(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a height of 420 px yields a width of (int)(420 × 16 / 21) = 320; the
        // parent's width spec plays no part, and the cast truncates any fraction.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = (int) (height * 16f / 21f);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }
}
