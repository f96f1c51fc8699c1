/*
 * Base activity that puts a LoadingLayout into its content, loading, empty or error state for the
 * StatusContract view methods. Its retry action shows the loading state and calls the presenter's
 * getData.
 */
package com.ixvera.base.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ixvera.base.contract.StatusContract;
import com.ixvera.base.presenter.StatusPresenter;

import ezy.ui.layout.LoadingLayout;

/**
 * 功能说明：状态基础MVP类，如ListView、RecycleView使用
 */
public abstract class StatusActivity<P extends StatusPresenter> extends BasicsMVPActivity<P> implements StatusContract.View {

    public abstract LoadingLayout getMultiplesStatusView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so presenter is set. getMultiplesStatusView must already
        // return the layout here.
        initReload();
    }

    protected void initReload() {
        getMultiplesStatusView().setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewLoading();
                // Loading is shown first, and it stays until another show method switches the
                // state.
                presenter.getData();
            }
        });
    }

    @Override
    public void showViewContent() {
        getMultiplesStatusView().showContent();
    }

    @Override
    public void showViewLoading() {
        getMultiplesStatusView().showLoading();
    }

    @Override
    public void showViewEmpty() {
        getMultiplesStatusView().showEmpty();
    }

    @Override
    public void showViewError() {
        getMultiplesStatusView().showError();
    }
}
