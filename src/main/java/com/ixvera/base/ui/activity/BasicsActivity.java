package com.ixvera.base.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * 功能说明：自定义Activity基类
 * <p>
 * Sets the layout from getLayoutId, binds ButterKnife and registers with RxBus. The status bar is
 * transparent and the content is drawn under it, so each screen's tv_bar spacer takes its place.
 */
public abstract class BasicsActivity extends RxAppCompatActivity {

    /**
     * This activity, for presenters, pickers and permission requests.
     */
    public BasicsActivity context;

    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Window window = getWindow();
        // LAYOUT_FULLSCREEN draws the content under the status bar. LAYOUT_STABLE keeps the insets
        // fixed when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The layout must exist before ButterKnife.bind, which looks up the views in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Rxbus注册事件
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so bus events stop reaching a destroyed activity and the bus no longer
        // holds it.
        RxBus.get().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
