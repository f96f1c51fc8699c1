/*
 * Resets a forgotten password using a mobile number and a verification code, and requests those
 * codes. forgetPwd sends the password, mobile and code, then gives the returned LoginResponseBean
 * to the view. getVerify asks for a code and ignores the reply. Both go through RxBasicsFunc1,
 * lifecycle binding and RxSchedulersHelper.toMain, with an RxDialogObserver built with true.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.LoginResponseBean;
import com.ixvera.MiSchoolIpad.contract.ForgetPwdContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.BasicsMVPPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class ForgetPwdPresenter extends BasicsMVPPresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    private final Api dao;

    public ForgetPwdPresenter(BasicsActivity context) {
        super(context);

        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void forgetPwd(String password, String mobile, String code) {
        dao.forgetPwd(password, mobile, code)
                .flatMap(new RxBasicsFunc1<LoginResponseBean>())
                .compose(getLifecycleProvider().<BasicsResponse<LoginResponseBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<LoginResponseBean>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<LoginResponseBean>>(context, true) {
                    @Override
                    protected void success(BasicsResponse<LoginResponseBean> data) {
                        // changePwdSuccess receives the LoginResponseBean payload, not just a
                        // signal.
                        view.changePwdSuccess(data.getData());
                    }
                });

    }

    @Override
    public void getVerify(String mobile, int type, String userId) {
        // The third argument is fixed at 1, while type and userId come from the caller.
        // ChangePhonePresenter sends the same 1 together with type 4.
        dao.getVerify(mobile, type, 1, userId)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                .safeSubscribe(new RxDialogObserver<BasicsResponse<Object>>(context,true) {
                    @Override
                    protected void success(BasicsResponse<Object> data) {

                    }
                });

    }
}
