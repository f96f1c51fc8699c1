/*
 * Submits a password change. changePwd sends the old, new and confirmation passwords to the Api
 * and passes the reply through RxBasicsFunc1. It binds the stream to the screen lifecycle, applies
 * RxSchedulersHelper.toMain and tells the view on success. The three values are sent as given,
 * with no checks made here.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.contract.ChangePwdContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.BasicsMVPPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class ChangePwdPresenter extends BasicsMVPPresenter<ChangePwdContract.View> implements ChangePwdContract.Presenter {

    private final Api dao;

    public ChangePwdPresenter(BasicsActivity context) {
        super(context);

        // Each presenter creates its own Api proxy from RetrofitFactory.getInstance for this
        // context.
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void changePwd(String oldPwd, String newPwd, String confirmPwd) {
        dao.changePwd(oldPwd, newPwd, confirmPwd)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {
                    @Override
                    protected void success(BasicsResponse<Object> data) {
                        // The response payload is not read; reaching success is the only signal
                        // the view gets.
                        view.changePwdSuccess();
                    }
                });

    }
}
