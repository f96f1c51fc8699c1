package com.ixvera.base.presenter;

import com.ixvera.base.contract.BasicsMVPContract;
import com.ixvera.base.ui.activity.BasicsActivity;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * MVP模式的Presenter基类
 *
 * @param <V> View
 */
public abstract class BasicsMVPPresenter<V extends BasicsMVPContract.View> implements BasicsMVPContract.Presenter<V> {

    /**
     * The host activity: requests are bound to its lifecycle and dialogs are shown on it.
     */
    protected BasicsActivity context;

    /**
     * Null before attachView and after detachView, so a reply that arrives late must check it.
     */
    protected V view;

    public BasicsMVPPresenter(BasicsActivity activity) {
        this.context = activity;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 用于绑定请求与Activity的生命周期
     */
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        // BasicsActivity extends RxAppCompatActivity, which emits the ActivityEvent lifecycle
        // events.
        return context;
    }
}
