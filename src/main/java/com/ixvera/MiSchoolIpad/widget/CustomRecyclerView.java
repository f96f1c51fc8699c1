/*
 * Lets a RecyclerView grow to fit its content. It swaps the parent's height limit for a very large
 * AT_MOST bound and passes the width through unchanged.
 */
package com.ixvera.MiSchoolIpad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc   : 自定义RecyclerView 让它的高度是内容决定的
 */
public class CustomRecyclerView extends RecyclerView {

    // 在代码中创建控件时调用
    public CustomRecyclerView(Context context) {
        super(context);
    }

    // 在布局文件中使用控件时调用
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 重新onMeasure 设置控件的高度为支持wrap_content
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size must fit in the remaining
        // 30; AT_MOST then lets the layout manager take only the height its items need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
