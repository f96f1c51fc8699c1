/*
 * Loads pages of FansBean entries filtered by nickName and removes one through the followSwitch
 * toggle request. The nickName and showDialog fields are set by setters and read when getItemList
 * builds its request, so they must be set before the load they should affect. List results reach
 * the view with the caller's option, and missing or empty pages become null.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.FansBean;
import com.ixvera.MiSchoolIpad.bean.PagingBean;
import com.ixvera.MiSchoolIpad.contract.MyFansContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class MyFansPresenter extends PagesPresenter<MyFansContract.View> implements MyFansContract.Presenter {

    private Api dao;
    /**
     * Starts as an empty string, so a load before setNickName sends an empty filter rather than
     * null.
     */
    private String nickName = "";
    /**
     * Passed to the observer when getItemList subscribes and reset to false only on success, so a
     * true value stays in force until a load succeeds.
     */
    private boolean showDialog = false;

    public MyFansPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getItemList(int page, final int option) {
        // The last argument to getFansList is always null here.
        dao.getFansList(nickName, getPageSize(), page, null)
                .flatMap(new RxBasicsFunc1<PagingBean<FansBean>>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<PagingBean<FansBean>>>(context, showDialog) {

                    @Override
                    protected void success(BasicsResponse<PagingBean<FansBean>> data) {
                        MyFansPresenter.this.showDialog = false;
                        view.showViewContent();
                        // A page counts as empty when the paging object or its list is missing or
                        // the list has no items. The view then gets null; for example, a zero-item
                        // page requested with option 2 gives getItemListSuccess(null, 2).
                        if (data.getData() == null || data.getData().getData() == null || data.getData().getData().size() <= 0) {
                            view.getItemListSuccess(null, option);
                        } else {
                            view.getItemListSuccess(data.getData().getData(), option);
                        }
                    }

                    @Override
                    protected void error(int code, String message) {
                        super.error(code, message);
                        // super.error runs first, then the view switches to its error state, and
                        // showDialog keeps its current value.
                        view.showViewError();
                    }
                });
    }

    @Override
    public void deleteFans(String userId, final int position) {
        // Uses the same toggle call as unfollowing. The response passes through the mapper before
        // success is called.
        dao.followSwitch(userId)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context) {
                    @Override
                    protected void success(BasicsResponse<Object> data) {
                        // The position the caller passed in is handed back unchanged. There is no
                        // error override, so a failed toggle gives the view no callback here.
                        view.deleteFansSuccess(position);
                    }
                });
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
