/*
 * Loads the user center data for one user and hands it to the view. A single request runs through
 * RxBasicsFunc1, is bound to the screen's lifecycle and is delivered through RxBasicsObserver, and
 * only its data part reaches the view's fillData.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.UserCenterBean;
import com.ixvera.MiSchoolIpad.contract.UserCenterContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.BasicsMVPPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

/**
 * 用户中心
 */
public class UserCenterPresenter extends BasicsMVPPresenter<UserCenterContract.View> implements UserCenterContract.Presenter {


    private final Api dao;

    public UserCenterPresenter(BasicsActivity activity) {
        super(activity);
        dao = RetrofitFactory.getInstance(activity).create(Api.class);
    }

    /**
     * userId chooses whose user center data is loaded.
     */
    @Override
    public void getUserCenterInfo(String userId) {
        // Unlike the upload presenters, no dialog observer is used here; RxBasicsObserver is built
        // without a context.
        dao.getUserInfo(userId)
                .flatMap(new RxBasicsFunc1<UserCenterBean>())
                .compose(getLifecycleProvider().<BasicsResponse<UserCenterBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<UserCenterBean>>toMain())
                .subscribe(new RxBasicsObserver<BasicsResponse<UserCenterBean>>() {
                    // fillData receives only getData(), not the whole response wrapper.
                    @Override
                    protected void success(BasicsResponse<UserCenterBean> response) {
                        //获取成功
                        view.fillData(response.getData());
                    }
                });
    }
}
