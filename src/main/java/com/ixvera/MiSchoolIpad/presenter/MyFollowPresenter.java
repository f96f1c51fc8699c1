/*
 * Loads pages of MyFollowBean entries filtered by nickName and removes one through the
 * followSwitch toggle request. The setters for nickName and showDialog change state that
 * getItemList reads when it subscribes, so they must be called before the load they should affect.
 * Results go to the view together with the caller's option, and a missing or empty page is sent as
 * null.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.MyFollowBean;
import com.ixvera.MiSchoolIpad.bean.PagingBean;
import com.ixvera.MiSchoolIpad.contract.MyFollowContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class MyFollowPresenter extends PagesPresenter<MyFollowContract.View> implements MyFollowContract.Presenter {

    private Api dao;
    /**
     * Defaults to an empty string, so loading before setNickName sends an empty filter instead of
     * null.
     */
    private String nickName = "";
    /**
     * Read when getItemList subscribes and cleared only after a successful load. A failure leaves
     * it unchanged for the next request.
     */
    private boolean showDialog = false;

    public MyFollowPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getItemList(int page, final int option) {
        // The fourth argument to getFollowList is always null.
        dao.getFollowList(nickName, getPageSize(), page, null)
                .flatMap(new RxBasicsFunc1<PagingBean<MyFollowBean>>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<PagingBean<MyFollowBean>>>(context, showDialog) {

                    @Override
                    protected void success(BasicsResponse<PagingBean<MyFollowBean>> data) {
                        MyFollowPresenter.this.showDialog = false;
                        view.showViewContent();
                        // An empty result is a null paging object, a null inner list or a list of
                        // size zero. For example, an empty first page with option 1 gives
                        // getItemListSuccess(null, 1).
                        if (data.getData() == null || data.getData().getData() == null || data.getData().getData().size() <= 0) {
                            view.getItemListSuccess(null, option);
                        } else {
                            view.getItemListSuccess(data.getData().getData(), option);
                        }
                    }

                    @Override
                    protected void error(int code, String message) {
                        super.error(code, message);
                        view.showViewError();
                    }
                });
    }

    @Override
    public void deleteFollow(String userId, final int position) {
        // This is the same followSwitch call used by the fans and friends presenters. Only the
        // success callback, deleteFollowSuccess, differs.
        dao.followSwitch(userId)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context) {
                    @Override
                    protected void success(BasicsResponse<Object> data) {
                        // The caller's position comes back unchanged. With no error override, a
                        // failed request gives the view no callback from this class.
                        view.deleteFollowSuccess(position);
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
