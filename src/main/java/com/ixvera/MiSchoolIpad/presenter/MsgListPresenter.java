/*
 * Loads pages of messages and passes the list held under the response's system_new section to the
 * view, along with the caller's option. A failed request shows the empty state rather than the
 * error state.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.MsgBean2;
import com.ixvera.MiSchoolIpad.contract.MsgListContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class MsgListPresenter extends PagesPresenter<MsgListContract.View> implements MsgListContract.Presenter {

    private final Api dao;

    public MsgListPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getItemList(int page, final int option) {
        dao.getMsgList(getPageSize(), page)
                .flatMap(new RxBasicsFunc1<MsgBean2>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxBasicsObserver<BasicsResponse<MsgBean2>>() {
                    @Override
                    protected void success(BasicsResponse<MsgBean2> data) {
                        // The list is reached through three getters with no null checks. This
                        // presenter neither calls showViewContent nor turns an empty list into
                        // null.
                        view.getItemListSuccess(data.getData().getSystem_new().getData(), option);
                    }

                    @Override
                    protected void error(int errorCode, String message) {
                        // The base observer's error handling runs before the view switches to its
                        // empty state.
                        super.error(errorCode, message);
                        view.showViewEmpty();
                    }
                });
    }
}
