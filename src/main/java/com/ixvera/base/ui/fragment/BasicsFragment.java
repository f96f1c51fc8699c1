/*
 * Base fragment that inflates its layout only once and hands back the same root view each time the
 * view is recreated. ButterKnife binding, RxBus registration and the subclass's init run only on
 * that first inflate. isCreateView records that this has happened. Toasts go through ToastUtil,
 * using the host activity.
 */
package com.ixvera.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.ixvera.base.contract.BasicsMVPContract;
import com.ixvera.base.ui.activity.BasicsActivity;
import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 功能说明：自定义Fragment基类
 */
public abstract class BasicsFragment extends RxFragment implements BasicsMVPContract.View {

    protected View rootView;

    protected boolean isCreateView;

    public BasicsActivity context;

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * Fragment 创建时调用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to BasicsActivity, so attaching this fragment to any other activity
        // throws a ClassCastException.
        context = (BasicsActivity) getActivity();
    }

    /**
     * 设置Fragment要显示的布局，
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only while rootView is null. Later calls reuse the cached view, so
        // init and the ButterKnife binding run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            // Rxbus注册事件
            RxBus.get().register(this);
            isCreateView = true;
            //绑定初始化Butterknife
            ButterKnife.bind(this, rootView);
            init();
        }
        // A reused rootView may still sit in the old container. It is detached first, because a
        // view that has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register call in onCreateView, and follows the cached view, which
        // outlives onDestroyView.
        RxBus.get().unregister(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.getInstance()._short(context, msg);
    }

    @Override
    public void showToast(int resId) {

    }
}
