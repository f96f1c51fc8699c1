/*
 * Loads the help entries for its screen in a single request. getData calls the Api with no page
 * argument and passes the reply through RxBasicsFunc1. It binds to the lifecycle and applies
 * RxSchedulersHelper.toMain. On success it shows content and fills the view with the list inside
 * the paging wrapper. On error it lets the base observer handle the failure and shows the error
 * state.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.HelpBean;
import com.ixvera.MiSchoolIpad.bean.PagingBean;
import com.ixvera.MiSchoolIpad.contract.HelpContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.StatusPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class HelpPresenter extends StatusPresenter<HelpContract.View> implements HelpContract.Presenter {

    private final Api dao;

    public HelpPresenter(BasicsActivity context) {
        super(context);

        // Each presenter builds its own Api proxy from RetrofitFactory.getInstance.
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getData() {
        dao.getHelpInfo()
                .flatMap(new RxBasicsFunc1<PagingBean<HelpBean>>())
                .compose(getLifecycleProvider().<BasicsResponse<PagingBean<HelpBean>>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<PagingBean<HelpBean>>>toMain())
                .subscribe(new RxBasicsObserver<BasicsResponse<PagingBean<HelpBean>>>() {
                    @Override
                    protected void success(BasicsResponse<PagingBean<HelpBean>> response) {
                        view.showViewContent();
                        // Only the inner list of the PagingBean reaches the view. Since no page is
                        // requested, only what this one reply holds is shown.
                        view.fillData(response.getData().getData());
                    }

                    @Override
                    protected void error(int code, String msg) {
                        // super.error is kept so the base error handling runs before the view
                        // shows its error state.
                        super.error(code, msg);
                        view.showViewError();
                    }
                });
    }


}
