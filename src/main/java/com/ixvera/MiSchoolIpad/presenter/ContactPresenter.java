/*
 * Loads the contact information for its screen. getData requests it through the Api, passes the
 * reply through RxBasicsFunc1, binds to the lifecycle and applies RxSchedulersHelper.toMain. On
 * success it switches the view to content and fills it with the data payload. On error it lets the
 * base observer handle the failure and shows the view's error state.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.ContactBean;
import com.ixvera.MiSchoolIpad.contract.ContactContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.StatusPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

/**
 * 联系我们
 */

public class ContactPresenter extends StatusPresenter<ContactContract.View> implements ContactContract.Presenter {

    private final Api dao;

    public ContactPresenter(BasicsActivity context) {
        super(context);

        // A new Api proxy is created for each presenter from RetrofitFactory.getInstance.
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getData() {
        dao.getContactInfo()
                .flatMap(new RxBasicsFunc1<ContactBean>())
                .compose(getLifecycleProvider().<BasicsResponse<ContactBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<ContactBean>>toMain())
                .subscribe(new RxBasicsObserver<BasicsResponse<ContactBean>>() {
                    @Override
                    protected void success(BasicsResponse<ContactBean> response) {
                        // The content state is shown before fillData receives the response's data
                        // payload.
                        view.showViewContent();
                        view.fillData(response.getData());
                    }

                    @Override
                    protected void error(int code, String msg) {
                        // super.error runs before the view switches, so the base observer's own
                        // handling is kept.
                        super.error(code, msg);
                        view.showViewError();
                    }
                });
    }
}
