/*
 * Abstract presenter base for status screens. It ties StatusContract.Presenter to
 * BasicsMVPPresenter and passes the activity to that constructor, and subclasses supply getData.
 */
package com.ixvera.base.presenter;

import com.ixvera.base.contract.StatusContract;
import com.ixvera.base.ui.activity.BasicsActivity;

/**
 * 功能说明：状态基础MVP类，如ListView、RecycleView使用
 *
 * @param <V> View
 */
public abstract class StatusPresenter<V extends StatusContract.View> extends BasicsMVPPresenter<V> implements StatusContract.Presenter<V> {

    /**
     * 构造函数
     */
    public StatusPresenter(BasicsActivity activity) {
        super(activity);
    }

}
