/*
 * Loads one message's details by id and shows them, switching the view to its content state on
 * success or its error state on failure. The id is kept in a field set through setId, so setId
 * must be called before getData.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.MsgDetails;
import com.ixvera.MiSchoolIpad.contract.MsgDetailsContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.StatusPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class MsgDetailsPresenter extends StatusPresenter<MsgDetailsContract.View> implements MsgDetailsContract.Presenter {

    private final Api dao;
    /**
     * Sent as-is by getMsgDetails. If setId was never called, it is null.
     */
    private String id;

    public MsgDetailsPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void getData() {
        dao.getMsgDetails(id)
                .flatMap(new RxBasicsFunc1<MsgDetails>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxBasicsObserver<BasicsResponse<MsgDetails>>() {
                    @Override
                    protected void success(BasicsResponse<MsgDetails> data) {
                        // The content state is switched on first. fillData then gets the
                        // response's data with no null check.
                        view.showViewContent();
                        view.fillData(data.getData());
                    }

                    @Override
                    protected void error(int errorCode, String message) {
                        // super.error runs before the view is moved to its error state.
                        super.error(errorCode, message);
                        view.showViewError();
                    }
                });
    }
}
