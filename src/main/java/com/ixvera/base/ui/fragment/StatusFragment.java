/*
 * Base fragment that maps the StatusContract view methods onto a LoadingLayout. Its retry action
 * shows the loading state and calls the inherited presenter's getData.
 */
package com.ixvera.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvera.base.contract.StatusContract;
import com.ixvera.base.presenter.StatusPresenter;

import ezy.ui.layout.LoadingLayout;

/**
 * 功能说明：状态基础MVP类，如ListView、RecycleView使用
 */
public abstract class StatusFragment<P extends StatusPresenter> extends BasicsMVPFragment<P> implements StatusContract.View {

    public abstract LoadingLayout getMultiplesStatusView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is ignored, and rootView is returned instead. initReload runs
        // only once isCreateView is true, which BasicsFragment sets on its first inflate, so
        // getMultiplesStatusView can find views inside rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        if (isCreateView) {
            initReload();
        }
        return rootView;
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
