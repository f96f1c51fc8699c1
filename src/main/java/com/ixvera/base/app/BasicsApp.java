package com.ixvera.base.app;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * 基础Application
 */
public class BasicsApp extends Application {

    /**
     * Application context, set in onCreate; UIUtils shows its toasts with it.
     */
    public static Context context;

    static {
        // SmartRefreshLayout's kernel has no header or footer of its own, and without a footer it
        // never loads more, so every refresh layout gets these text ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new TextHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new TextFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    private static TextView stateText(Context context, String text) {
        TextView textView = new TextView(context);
        int padding = SmartUtil.dp2px(16);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    /**
     * 下拉刷新头部：按状态显示文字
     */
    private static class TextHeader extends RefreshHeaderWrapper {
        private final TextView textView;

        TextHeader(Context context) {
            this(stateText(context, "下拉刷新"));
        }

        private TextHeader(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            textView.setText(newState.isReleaseToOpening ? "释放立即刷新" : newState.isOpening ? "正在刷新..." : "下拉刷新");
        }
    }

    /**
     * 上拉加载底部：按状态显示文字，没有更多数据时显示提示
     */
    private static class TextFooter extends RefreshFooterWrapper {
        private final TextView textView;
        private boolean noMoreData;

        TextFooter(Context context) {
            this(stateText(context, "上拉加载更多"));
        }

        private TextFooter(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (!noMoreData) {
                textView.setText(newState.isReleaseToOpening ? "释放立即加载" : newState.isOpening ? "正在加载..." : "上拉加载更多");
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            textView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
