/*
 * Sends the server calls for the blackboard screen: ending a live, pausing and resuming its video,
 * sending an answer, fetching answer results and fetching close info. Every method uses the same
 * chain. It calls the Api with the given ids, passes the reply through RxBasicsFunc1 or
 * RxBasicsFunc2, binds to the screen lifecycle and applies RxSchedulersHelper.toMain. It then
 * subscribes with an RxDialogObserver built from the context, whose success hook calls the
 * matching view method. Only getLiveCloseInfo adds its own error path.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.AnswerResultBean;
import com.ixvera.MiSchoolIpad.bean.CommonDataLiveM;
import com.ixvera.MiSchoolIpad.contract.BlackboardContract;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsFunc2;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.BasicsMVPPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class BlackboardPresenter extends BasicsMVPPresenter<BlackboardContract.View> implements BlackboardContract.Presenter {

    /**
     * Set once in the constructor and shared by every request below.
     */
    Api dao;

    public BlackboardPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void endLive(String liveId) {
        // The success value is ignored; only endLiveSuccess runs, so the view gets a signal and no
        // data.
        dao.endLive(liveId)
                .flatMap(new RxBasicsFunc2())
                .compose(getLifecycleProvider().<Object>bindToLifecycle())
                .compose(RxSchedulersHelper.<Object>toMain())
                .subscribe(new RxDialogObserver<Object>(context) {
                    @Override
                    protected void success(Object o) {
                        view.endLiveSuccess();
                    }
                });
    }

    @Override
    public void pauseVideo(String liveId) {
        // The Boolean reaching success is never read, so any successful reply triggers the view's
        // pauseVideo.
        dao.pauseVideo(liveId)
                .flatMap(new RxBasicsFunc2())
                .compose(getLifecycleProvider().<Boolean>bindToLifecycle())
                .compose(RxSchedulersHelper.<Boolean>toMain())
                .subscribe(new RxDialogObserver<Boolean>(context) {

                    @Override
                    protected void success(Boolean obj) {
                        view.pauseVideo();
                    }
                });
    }

    @Override
    public void resumeVideo(String liveId) {
        // Mirrors pauseVideo: the value is ignored and success only triggers the view's
        // resumeVideo.
        dao.resumeVideo(liveId)
                .flatMap(new RxBasicsFunc2())
                .compose(getLifecycleProvider().<Boolean>bindToLifecycle())
                .compose(RxSchedulersHelper.<Boolean>toMain())
                .subscribe(new RxDialogObserver<Boolean>(context) {

                    @Override
                    protected void success(Boolean obj) {
                        view.resumeVideo();
                    }
                });
    }

    @Override
    public void sendAnswer(String groupId, String successAnswer, String option) {
        // groupId, successAnswer and option go to the Api in that order. Success only notifies the
        // view and carries no returned data.
        dao.sendAnswer(groupId, successAnswer, option)
                .flatMap(new RxBasicsFunc2())
                .compose(getLifecycleProvider().<Boolean>bindToLifecycle())
                .compose(RxSchedulersHelper.<Boolean>toMain())
                .subscribe(new RxDialogObserver<Boolean>(context) {
                    @Override
                    protected void success(Boolean obj) {
                        view.sendAnswerSuccess();
                    }
                });

    }

    @Override
    public void getAnswerResult(String groupId) {
        // Unlike the calls above, this one uses RxBasicsFunc1 and keeps the response, so the data
        // payload can reach showAnswerResult.
        dao.getAnswerResult(groupId)
                .flatMap(new RxBasicsFunc1<AnswerResultBean>())
                .compose(getLifecycleProvider().<BasicsResponse<AnswerResultBean>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<AnswerResultBean>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<AnswerResultBean>>(context) {

                    @Override
                    protected void success(BasicsResponse<AnswerResultBean> obj) {
                        view.showAnswerResult(obj.getData());
                    }
                });
    }


    public void getLiveCloseInfo(String liveId) {
        // On success the close-info payload goes to showCloseResult. On any error the override
        // below asks the view to close instead.
        dao.getLiveCloseInfo(liveId)
                .flatMap(new RxBasicsFunc1<CommonDataLiveM>())
                .compose(getLifecycleProvider().<BasicsResponse<CommonDataLiveM>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<CommonDataLiveM>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<CommonDataLiveM>>(context) {
                    @Override
                    protected void success(BasicsResponse<CommonDataLiveM> obj) {
                        view.showCloseResult(obj.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base observer finishes its own error
                        // handling before the view is told to close.
                        super.onError(e);
                        //如果数据获取报错默认关闭直播页面
                        view.closeLive();
                    }
                });

    }

}
