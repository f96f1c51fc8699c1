/*
 * Fragment base that builds its presenter through initPresenter, attaches itself as the
 * presenter's view on create and detaches it on destroy.
 */
package com.ixvera.base.ui.fragment;

import android.os.Bundle;

import com.ixvera.base.contract.BasicsMVPContract;

/**
 * MVP模式的Fragment基类
 */
public abstract class BasicsMVPFragment<P extends BasicsMVPContract.Presenter> extends BasicsFragment {

    public P presenter;

    protected abstract P initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made after BasicsFragment set context and before onCreateView calls init().
        presenter = initPresenter();
        // initPresenter may return null; the fragment then has no presenter, and no attach or
        // detach happens.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
