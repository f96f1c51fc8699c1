package com.ixvera.base.app;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
        // never loads more, so every refresh layout gets the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context stays null until this runs; code that can run earlier, such as
        // AppInfoUtils.getUUID, has to handle a null context.
        context = getApplicationContext();
    }
}
