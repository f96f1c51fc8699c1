/*
 * Fetches pages of live courses filtered by type, status, sort order and title, and reports the
 * opening of a live session back to the view. The filter fields and the showDialog flag are set
 * through setters and read each time getItemList builds a request, so the setters must run before
 * the page request they should affect. Missing or empty pages reach the view as null, and openLive
 * calls back the view with the same position whether the request succeeds or fails.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.LiveListBean;
import com.ixvera.MiSchoolIpad.bean.PagingBean;
import com.ixvera.MiSchoolIpad.contract.LiveListContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsFunc2;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class LiveListPresenter extends PagesPresenter<LiveListContract.View> implements LiveListContract.Presenter {
    private Api dao;
    private String courseType;
    private String courseStatus;
    private String sortType;
    private String courseTitle;
    /**
     * Read when getItemList subscribes and cleared after a successful load, so setting it to true
     * affects loads until one succeeds. After a failure it keeps its value for the next request.
     */
    private boolean showDialog = false;

    public LiveListPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getItemList(int page, final int option) {
        // Any filter field not yet set is sent as null.
        dao.videoLiveList(courseType, courseStatus, sortType, courseTitle, getPageSize(), page)
                .flatMap(new RxBasicsFunc1<PagingBean<LiveListBean>>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<PagingBean<LiveListBean>>>(context, showDialog) {

                    @Override
                    protected void success(BasicsResponse<PagingBean<LiveListBean>> data) {
                        LiveListPresenter.this.showDialog = false;
                        view.showViewContent();
                        // Three cases count as empty: no paging object, no inner list, or a list
                        // of size zero. For example, a page with zero items gives
                        // getItemListSuccess(null, option).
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

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    @Override
    public void openLive(String liveId, final int position) {
        // The observer's Boolean type means that RxBasicsFunc2 maps the response to a Boolean,
        // unlike the RxBasicsFunc1 used for the list.
        dao.openLive(liveId)
                .flatMap(new RxBasicsFunc2<Object>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<Boolean>(context) {
                    @Override
                    protected void success(Boolean data) {
                        view.openLive(position);
                    }

                    @Override
                    protected void error(int code, String message) {
                        super.error(code, message);
                        // After super.error, a failure also calls openLive with the same position,
                        // so the view goes on whether or not the server call succeeded.
                        view.openLive(position);
                    }
                });
    }
}
