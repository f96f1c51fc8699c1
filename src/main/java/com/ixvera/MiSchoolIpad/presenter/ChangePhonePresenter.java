/*
 * Sends the requests behind changing the account's phone number: asking for a verification code
 * for a mobile, and submitting the change with code, step and type. Both calls go through the Api,
 * RxBasicsFunc1, lifecycle binding and RxSchedulersHelper.toMain. Both subscribe with an
 * RxDialogObserver built with true as its second argument. Only changePhone reports success back
 * to the view.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.contract.ChangePhoneContract;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.BasicsMVPPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class ChangePhonePresenter extends BasicsMVPPresenter<ChangePhoneContract.View> implements ChangePhoneContract.Presenter {

    Api dao;

    public ChangePhonePresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void changePhone(String mobile, String code, String step, int type) {
        // mobile, code, step and type are passed through unchanged. The view hears only of
        // success, not of any payload.
        dao.changePhone(mobile, code, step, type)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {
                    @Override
                    protected void success(BasicsResponse<Object> obj) {
                        view.changePhoneSuccess();
                    }
                });
    }

    @Override
    public void getVerifyCode(String mobile) {
        // The code request always sends 4 and 1 as its two middle arguments, plus the current
        // user's id from UserInfoUtils. getUserInfo must return a user here, or the getId call
        // throws before any request is made.
        dao.getVerify(mobile, 4, 1, UserInfoUtils.getUserInfo(context).getId())
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {
                    // Success is left empty, so the view is not changed when the code request
                    // succeeds.
                    @Override
                    protected void success(BasicsResponse<Object> obj) {

                    }
                });

    }
}
