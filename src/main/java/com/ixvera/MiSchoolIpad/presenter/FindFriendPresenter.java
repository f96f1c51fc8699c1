/*
 * Requests pages of friends filtered by a nickname, and toggles following a user. getItemList
 * sends the current nickName, the page size from PagesPresenter and the requested page. It then
 * hands the view either a non-empty list or null, together with the caller's option. setNickName
 * and setShowDialog change the state that the next getItemList call reads. addFriend calls the
 * follow toggle and reports the row position back on success.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.FriendBean;
import com.ixvera.MiSchoolIpad.bean.PagingBean;
import com.ixvera.MiSchoolIpad.contract.FindFriendContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class FindFriendPresenter extends PagesPresenter<FindFriendContract.View> implements FindFriendContract.Presenter {

    private Api dao;

    /**
     * Empty by default. The value is sent as-is with every page request until setNickName changes
     * it.
     */
    private String nickName = "";
    /**
     * Read when each observer is built and passed as RxDialogObserver's second argument. A
     * successful request resets it to false, so true applies to the next request and to any made
     * before that one succeeds. An error leaves it unchanged.
     */
    private boolean showDialog = false;

    public FindFriendPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getItemList(final int page, final int option) {
        // page and option are final so that the observer can use option when the reply arrives.
        dao.getFriendList(nickName, getPageSize(), page)
                .flatMap(new RxBasicsFunc1<PagingBean<FriendBean>>())
                .compose(getLifecycleProvider().<BasicsResponse<PagingBean<FriendBean>>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<PagingBean<FriendBean>>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<PagingBean<FriendBean>>>(context, showDialog) {
                    @Override
                    protected void success(BasicsResponse<PagingBean<FriendBean>> data) {
                        showDialog = false;
                        view.showViewContent();
                        // A null paging wrapper, a null list and an empty list are all reported as
                        // null. For example, a reply with an empty list gives
                        // getItemListSuccess(null, option).
                        if(data.getData() == null || data.getData().getData() == null || data.getData().getData().size() <= 0){
                            view.getItemListSuccess(null, option);
                        }else {
                            view.getItemListSuccess(data.getData().getData(), option);
                        }
                    }

                    @Override
                    protected void error(int code, String msg) {
                        // super.error runs first, then the view shows its error state. showDialog
                        // is not reset on this path.
                        super.error(code, msg);
                        view.showViewError();
                    }
                });
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * position is never sent to the server. It is kept only so that the view can update that row
     * on success.
     */
    @Override
    public void addFriend(String userId, final int position) {
        // A refused toggle becomes an error through RxBasicsFunc1, so success means it was done.
        dao.followSwitch(userId)
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context) {
                    @Override
                    protected void success(BasicsResponse<Object> obj) {
                        view.addFriendSuccess(position);
                    }
                });
    }
}
