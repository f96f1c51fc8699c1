/*
 * Submits user feedback, with or without images. With a non-empty list of image paths, it runs one
 * chained stream. The stream compresses the images with Luban, uploads them as multipart parts,
 * joins the returned ids into a comma-separated string and then submits the text with those ids.
 * With no images it submits the text directly, with null ids. Both paths bind to the lifecycle,
 * apply RxSchedulersHelper.toMain and call submitSuccess once at the end.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.UploadImageBean;
import com.ixvera.MiSchoolIpad.contract.FeedbackContract;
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

public class FeedbackPresenter extends BasicsMVPPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    private final Api dao;

    public FeedbackPresenter(BasicsActivity context) {
        super(context);

        dao = RetrofitFactory.getInstance(context).create(Api.class);
    }

    @Override
    public void submitFeedback(List<String> images, final String content, String contact) {
        // A null list and an empty list both take the text-only branch below.
        if (images != null && images.size() > 0) {
            // Observable.just wraps the whole path list, so compression runs once, as one step,
            // for all images.
            Observable.just(images).map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> imgs) throws Exception {
                            // Luban's get() compresses synchronously and returns the compressed
                            // files as a list.
                            return Luban.with(context).load(imgs).get();
                        }
                    }).flatMap(new Function<List<File>, ObservableSource<BasicsResponse<List<UploadImageBean>>>>() {
                        @Override
                        public ObservableSource<BasicsResponse<List<UploadImageBean>>> apply(List<File> files) throws Exception {
                            // UploadUtils turns the compressed files into the multipart parts for
                            // a single upload request.
                            List<MultipartBody.Part> parts = UploadUtils.getUploadParams(files);
                            // The next flatMap runs only when this upload stream emits. If it
                            // errors, the chain ends and no feedback is submitted.
                            return dao.uploadImage(parts).flatMap(new RxBasicsFunc1<List<UploadImageBean>>());
                        }
                    }).flatMap(new Function<BasicsResponse<List<UploadImageBean>>, ObservableSource<BasicsResponse<Object>>>() {
                        @Override
                        public ObservableSource<BasicsResponse<Object>> apply(BasicsResponse<List<UploadImageBean>> data) throws Exception {
                            // Each id gets a leading comma, and the first character is then cut
                            // off. For example, ids 7 and 9 give ",7,9" and then "7,9".
                            String fileIds = "";
                            for (int i = 0; i < data.getData().size(); i++) {
                                fileIds += "," + data.getData().get(i).getId();
                            }

                            fileIds = fileIds.substring(1, fileIds.length());
                            // The written text and the file ids are sent; the contact is not.
                            return dao.submitFeedback(content, fileIds).flatMap(new RxBasicsFunc1<Object>());
                        }
                    }).compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                    .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                    .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {

                        @Override
                        protected void success(BasicsResponse<Object> data) {
                            // One success call covers compression, upload and submit, because they
                            // form a single stream.
                            view.submitSuccess();
                        }

                    });
        }else {
            // Without images there is one request only, and null is passed in place of the file
            // ids.
            dao.submitFeedback(content, null).flatMap(new RxBasicsFunc1<Object>())
                    .compose(getLifecycleProvider().<BasicsResponse<Object>>bindToLifecycle())
                    .compose(RxSchedulersHelper.<BasicsResponse<Object>>toMain())
                    .subscribe(new RxDialogObserver<BasicsResponse<Object>>(context, true) {
                        @Override
                        protected void success(BasicsResponse<Object> obj) {
                            view.submitSuccess();
                        }
                    });
        }
    }



}
