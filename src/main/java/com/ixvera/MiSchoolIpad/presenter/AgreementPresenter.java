/*
 * Loads the usage agreement for its screen. getData requests it through the Retrofit Api, passes
 * the reply through RxBasicsFunc1, binds the stream to the screen's lifecycle and applies
 * RxSchedulersHelper.toMain. It then either switches the view to its content state and fills it,
 * or lets the base observer handle the error and switches the view to its error state.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.ArgumentBean;
import com.ixvera.MiSchoolIpad.contract.AgreementContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.StatusPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

/**
 * 使用协议
 */

public class AgreementPresenter extends StatusPresenter<AgreementContract.View> implements AgreementContract.Presenter {

    private final Api dao;

    public AgreementPresenter(BasicsActivity context) {
        super(context);

        // Each presenter builds its own Api proxy with RetrofitFactory.getInstance for this
        // context.
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getData() {
        dao.getArgument()
                .flatMap(new RxBasicsFunc1<ArgumentBean>())
                .compose(getLifecycleProvider().<BasicsResponse<ArgumentBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<ArgumentBean>>toMain())
                .subscribe(new RxBasicsObserver<BasicsResponse<ArgumentBean>>() {

                    @Override
                    protected void success(BasicsResponse<ArgumentBean> response) {
                        // The view switches to its content state first, then receives the data
                        // payload exactly as the response holds it.
                        view.showViewContent();
                        view.fillData(response.getData());
                    }

                    @Override
                    protected void error(int code, String msg) {
                        // super.error is kept so that the base observer's own error handling still
                        // runs before the view moves to its error state.
                        super.error(code, msg);
                        view.showViewError();
                    }
                });
    }
}
