/*
 * Base MVP activity. During onCreate it builds the presenter through initPresenter and attaches
 * itself as the presenter's view, and in onDestroy it detaches.
 */
package com.ixvera.base.ui.activity;

import android.os.Bundle;

import com.ixvera.base.contract.BasicsMVPContract;

/**
 * MVP模式的Activity基类
 */
public abstract class BasicsMVPActivity<T extends BasicsMVPContract.Presenter> extends BasicsActivity implements BasicsMVPContract.View {

    public T presenter;

    protected abstract T initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate. When initPresenter returns null, attach and detach are both
        // skipped.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
