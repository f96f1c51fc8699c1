/*
 * Sends login, registration and verification-code requests, each as a Retrofit call chained
 * through RxBasicsFunc1, the lifecycle provider's binding and RxSchedulersHelper.toMain. Login and
 * registration hand the returned user info to the view, and the verification request reports
 * nothing back. The class extends BasicsMVPPresenter rather than a status or paging presenter, so
 * it never switches the view between content, empty and error states.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.LoginResponseBean;
import com.ixvera.MiSchoolIpad.bean.RegisterResponseBean;
import com.ixvera.MiSchoolIpad.contract.LoginContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.BasicsMVPPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class LoginPresenter extends BasicsMVPPresenter<LoginContract.View> implements LoginContract.Presenter {
    private final Api dao;

    public LoginPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void login(String mobile, String password) {
        dao.login(mobile, password)
                .flatMap(new RxBasicsFunc1<LoginResponseBean>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<LoginResponseBean>>(context, true) {
                    @Override
                    protected void success(BasicsResponse<LoginResponseBean> data) {
                        // There is no error override, so on failure the view gets no callback from
                        // this class.
                        view.loginSuccess(data.getData().getUserinfo());
                    }
                });
    }

    @Override
    public void register(String mobile, String code, int type, String password, String clientId, String inviteCode, String nickName
            , String sex, String birthYear, String province, String introduction, String interest, String introductionImg, String headImg) {
        // Arguments are passed on by position, with introductionImg ahead of headImg. Reordering
        // the parameters changes which value goes into which field of the request.
        dao.register(mobile, code, type, password, clientId, inviteCode, nickName, sex, birthYear, province, introduction, interest, introductionImg, headImg)
                .flatMap(new RxBasicsFunc1<RegisterResponseBean>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .safeSubscribe(new RxDialogObserver<BasicsResponse<RegisterResponseBean>>(context, true) {
                    @Override
                    protected void success(BasicsResponse<RegisterResponseBean> data) {
                        view.registerSuccess(data.getData().getUserinfo());
                    }
                });
    }

    @Override
    public void getVerify(String mobile, int type, String userId) {
        // The third argument is a fixed 1. The caller chooses only the mobile, type and userId.
        dao.getVerify(mobile, type, 1, userId)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .safeSubscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {
                    @Override
                    protected void success(BasicsResponse<Object> data) {
                    }
                });
    }
}
