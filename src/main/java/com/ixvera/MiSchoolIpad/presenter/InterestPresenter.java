/*
 * Loads a category list for the view and submits profile changes, each as a Retrofit call chained
 * the same way: flatMap through RxBasicsFunc1, binding to the lifecycle provider, then
 * RxSchedulersHelper.toMain. The category load switches the view between its content and error
 * states. The profile update stores the returned user info locally before it tells the view it
 * succeeded.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.ixvera.MiSchoolIpad.bean.UserInfo2Bean;
import com.ixvera.MiSchoolIpad.contract.InterestContract;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxBasicsObserver;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.StatusPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

import java.util.List;

public class InterestPresenter extends StatusPresenter<InterestContract.View> implements InterestContract.Presenter {
    /**
     * Built once in the constructor from the shared RetrofitFactory instance and reused for both
     * requests.
     */
    private final Api dao;

    public InterestPresenter(BasicsActivity context) {
        super(context);
        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void getData() {
        // Both arguments to getCateList are sent as empty strings.
        dao.getCateList("","")
                .flatMap(new RxBasicsFunc1<List<CateBean>>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxBasicsObserver<BasicsResponse<List<CateBean>>>() {
                    @Override
                    protected void success(BasicsResponse<List<CateBean>> data) {
                        // The content state is switched on before fillData, which gets the
                        // response's list with no null or empty check here.
                        view.showViewContent();
                        view.fillData(data.getData());
                    }

                    @Override
                    protected void error(int errorCode, String message) {
                        // super.error runs first, so the base observer's handling happens before
                        // the view moves to its error state.
                        super.error(errorCode, message);
                        view.showViewError();
                    }
                });
    }

    @Override
    public void uploadImageChangeUserInfo(String type, String nickName, String sex, String birthYear, String province, String introduction, String interest, String headImg, String introductionImg) {
        // Arguments are forwarded by position, so this method's parameter order must stay matched
        // to chageUserInfo.
        dao.chageUserInfo(type,nickName,sex,birthYear,province,introduction,interest,headImg,introductionImg)
                .flatMap(new RxBasicsFunc1<UserInfo2Bean>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<UserInfo2Bean>>(context, true) {
                    @Override
                    protected void success(BasicsResponse<UserInfo2Bean> data) {
                        // Saving comes before changeUserInfoSuccess, so the new user info is
                        // already stored when the view reacts. InterestPresenter.this names the
                        // presenter's context from inside the observer. There is no error
                        // override, so a failed update reaches the view through no callback of
                        // this class.
                        UserInfoUtils.saveUserInfo(InterestPresenter.this.context, data.getData().getUserinfo());
                        view.changeUserInfoSuccess();
                    }
                });
    }
}
