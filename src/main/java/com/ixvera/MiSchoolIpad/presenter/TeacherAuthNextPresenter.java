/*
 * Submits a teacher certification. The single certificate image is compressed with Luban and
 * uploaded as a multipart request, and the id returned for it is sent with the type, title and
 * code to the teacher authentication endpoint. The steps run as one RxJava chain, so an error in
 * compression, upload or submission stops the chain before the later steps run. The view's
 * authSuccess is called only once the submission response arrives.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.UploadImageBean;
import com.ixvera.MiSchoolIpad.contract.TeacherAuthNextContract;
import com.ixvera.MiSchoolIpad.utils.UploadUtils;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.base.dao.po.BasicsResponse;
import com.ixvera.base.dao.rx.RxBasicsFunc1;
import com.ixvera.base.dao.rx.RxDialogObserver;
import com.ixvera.base.dao.rx.RxSchedulersHelper;
import com.ixvera.base.presenter.BasicsMVPPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;

/**
 * 老师认证提交
 */
public class TeacherAuthNextPresenter extends BasicsMVPPresenter<TeacherAuthNextContract.View> implements TeacherAuthNextContract.Presenter {


    /**
     * Api proxy from RetrofitFactory, used for both the image upload and the certificate
     * submission.
     */
    private final Api dao;

    public TeacherAuthNextPresenter(BasicsActivity activity) {
        super(activity);
        dao = RetrofitFactory.getInstance(activity).create(Api.class);
    }

    @Override
    public void authSubmit(int type, String title, String code, String certificatePath) {
        // A null certificatePath makes Observable.just throw before any request starts.
        Observable.just(certificatePath)
                .map(new Function<String, List<File>>() {
                    @Override
                    public List<File> apply(String path) throws Exception {
                        // Luban loads the one path and returns a list of compressed files, which
                        // the next step turns into upload parts.
                        return Luban.with(context)
                                .load(path)
                                .get();
                    }
                })
                .flatMap(new Function<List<File>, ObservableSource<BasicsResponse<List<UploadImageBean>>>>() {
                    @Override
                    public ObservableSource<BasicsResponse<List<UploadImageBean>>> apply(List<File> files) throws Exception {
                        List<MultipartBody.Part> parts = UploadUtils.getUploadParams(files);
                        return dao.uploadImage(parts)
                                .flatMap(new RxBasicsFunc1<List<UploadImageBean>>());
                    }
                })
                .flatMap(new Function<BasicsResponse<List<UploadImageBean>>, ObservableSource<BasicsResponse<Object>>>() {
                    // Only one image is uploaded, so the id at index 0 is the certificate's. An
                    // empty data list would make get(0) throw and end the chain with an error.
                    @Override
                    public ObservableSource<BasicsResponse<Object>> apply(BasicsResponse<List<UploadImageBean>> uploadResponse) throws Exception {
                        //老师身份信息上传
                        return dao.submitAuthTeacher(type, title, code, uploadResponse.getData().get(0).getId());
                    }
                })
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {
                    // The response body is not read; reaching success is enough to report the
                    // certificate as submitted.
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        //上传成功
                        view.authSuccess();
                    }
                });
    }
}
