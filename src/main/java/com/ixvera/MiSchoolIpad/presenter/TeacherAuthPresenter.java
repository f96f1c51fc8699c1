/*
 * Submits identity verification. The front, reverse and hand-held photo paths are compressed
 * together with Luban and uploaded in one multipart request. The three returned image ids are then
 * sent with the type, name and ID card number to the authentication endpoint. Everything runs in
 * one RxJava chain bound to the screen's lifecycle, and the view's submitSuccess is called only
 * after the final submission returns.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.UploadImageBean;
import com.ixvera.MiSchoolIpad.contract.TeacherAuthContract;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import top.zibin.luban.Luban;

/**
 * 身份认证提交
 */
public class TeacherAuthPresenter extends BasicsMVPPresenter<TeacherAuthContract.View> implements TeacherAuthContract.Presenter {


    /**
     * Api proxy built in the constructor; each submitAuth call issues two requests through it,
     * first the upload and then the submission.
     */
    private final Api dao;

    public TeacherAuthPresenter(BasicsActivity activity) {
        super(activity);
        dao = RetrofitFactory.getInstance(activity).create(Api.class);
    }

    @Override
    public void submitAuth(int type, String userName, String idCard, String frontImagePath, String reverseImagePath, String handImagePath) {
        // Order matters: the server ids at indexes 0, 1 and 2 are mapped back to frontImagePath,
        // reverseImagePath and handImagePath in that order.
        List<String> imgList = new ArrayList<>();
        imgList.add(frontImagePath);
        imgList.add(reverseImagePath);
        imgList.add(handImagePath);
        // The list is wrapped as a single item, so the whole set is compressed and uploaded
        // together rather than one image at a time.
        Observable.just(imgList)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        // Compression runs synchronously in map, and the index mapping below
                        // counts on the compressed files staying in path order.
                        return Luban.with(context)
                                .load(strings)
                                .get();
                    }
                })
                .flatMap(new Function<List<File>, ObservableSource<BasicsResponse<List<UploadImageBean>>>>() {
                    @Override
                    public ObservableSource<BasicsResponse<List<UploadImageBean>>> apply(List<File> files) throws Exception {
                        // One part is built per file, and the server ids come back as a list that
                        // is read by position.
                        List<MultipartBody.Part> parts = UploadUtils.getUploadParams(files);
                        return dao.uploadImage(parts)
                                .flatMap(new RxBasicsFunc1<List<UploadImageBean>>());
                    }
                })
                .flatMap(new Function<BasicsResponse<List<UploadImageBean>>, ObservableSource<BasicsResponse<Object>>>() {
                    // The response data must hold at least three entries; with fewer, get(1) or
                    // get(2) throws and the chain ends with an error instead of submitting. For
                    // example, ids [10, 11, 12] become front 10, reverse 11 and hand 12.
                    @Override
                    public ObservableSource<BasicsResponse<Object>> apply(BasicsResponse<List<UploadImageBean>> uploadResponse) throws Exception {
                        //身份信息上传
                        return dao.submitAuth(type, userName, idCard, uploadResponse.getData().get(0).getId(), uploadResponse.getData().get(1).getId(), uploadResponse.getData().get(2).getId());
                    }
                })
                .flatMap(new RxBasicsFunc1<Object>())
                .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {
                    // Only the fact of success is used; the response body is ignored.
                    @Override
                    protected void success(BasicsResponse<Object> response) {
                        //上传成功
                        view.submitSuccess();
                    }
                });
    }
}
