/*
 * Forces a LinearLayout into a 16:21 width-to-height shape. It derives an exact width from the
 * height it is offered and measures its children against that width.
 */
package com.ixvera.MiSchoolIpad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * desc   : 固定制成16×21的布局 如果高度改变 宽度会适配
 */
public class MyLinearLayout1621 extends LinearLayout {
    public MyLinearLayout1621(Context context) {
        super(context);
    }

    public MyLinearLayout1621(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout1621(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a height of 840 px gives a width of (int)(840 × 16 / 21) = 640, forced with
        // EXACTLY; the incoming width spec is ignored, and a zero height gives a zero width.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = (int) (height * 16f / 21f);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }
}
