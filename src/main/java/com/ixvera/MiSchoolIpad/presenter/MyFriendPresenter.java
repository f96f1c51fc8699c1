/*
 * Loads pages of MyFriendBean entries filtered by nickName for the stored user, and removes one
 * through the followSwitch toggle request. The nickName and showDialog fields are set through
 * setters and read when getItemList subscribes, so they must be set before the load they should
 * affect. The user id is read from UserInfoUtils on every page request, so user info must already
 * be stored before the first load. Empty or missing pages reach the view as null.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.MyFriendBean;
import com.ixvera.MiSchoolIpad.bean.PagingBean;
import com.ixvera.MiSchoolIpad.contract.MyFriendContract;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class MyFriendPresenter extends PagesPresenter<MyFriendContract.View> implements MyFriendContract.Presenter {

    private Api dao;
    /**
     * Starts as an empty string, so a load before setNickName sends an empty filter rather than
     * null.
     */
    private String nickName = "";
    /**
     * Passed to the observer at subscribe time and reset to false only on success, so a true value
     * lasts until a load succeeds.
     */
    private boolean showDialog = false;

    public MyFriendPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getItemList(int page, final int option) {
        // The stored user's id is read fresh on each call. If getUserInfo returned null, the getId
        // call would throw before any request is sent.
        dao.getFriendList(nickName, getPageSize(), page, UserInfoUtils.getUserInfo(context).getId())
                .flatMap(new RxBasicsFunc1<PagingBean<MyFriendBean>>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<PagingBean<MyFriendBean>>>(context, showDialog) {

                    @Override
                    protected void success(BasicsResponse<PagingBean<MyFriendBean>> data) {
                        MyFriendPresenter.this.showDialog = false;
                        view.showViewContent();
                        // A missing paging object, a missing list or a list of size zero all count
                        // as empty. For example, a zero-item page with option 0 gives
                        // getItemListSuccess(null, 0).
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
                        // showDialog keeps its value for the next load.
                        view.showViewError();
                    }
                });
    }

    @Override
    public void deleteFriend(String userId, final int position) {
        // Same toggle call used for fans and follows; the response passes through the mapper
        // before success is called.
        dao.followSwitch(userId)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context) {
                    @Override
                    protected void success(BasicsResponse<Object> data) {
                        // The caller's position is handed back unchanged. With no error override,
                        // a failed toggle gives the view no callback here.
                        view.deleteFriendSuccess(position);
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
