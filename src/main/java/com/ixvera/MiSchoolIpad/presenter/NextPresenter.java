/*
 * Edits the user's profile, uploading any new avatar and introduction pictures first. The local
 * paths are gathered into one list, avatar first, then compressed with Luban and sent in a single
 * multipart upload. The returned image ids become the avatar id and a comma-separated list of
 * introduction picture ids for the profile update call. When there is nothing to upload, the
 * profile update is sent directly with the existing picture ids. In both cases, on success the
 * returned user info is stored through UserInfoUtils and then the view is told the change
 * succeeded.
 */
package com.ixvera.MiSchoolIpad.presenter;

import android.text.TextUtils;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.UploadImageBean;
import com.ixvera.MiSchoolIpad.bean.UserInfo2Bean;
import com.ixvera.MiSchoolIpad.contract.NextContract;
import com.ixvera.MiSchoolIpad.utils.UploadUtils;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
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
 * 上传图片并修改用户信息
 */
public class NextPresenter extends BasicsMVPPresenter<NextContract.View> implements NextContract.Presenter {


    /**
     * Retrofit-backed Api proxy, created once in the constructor and used for both the image
     * upload and the profile update.
     */
    private final Api dao;

    public NextPresenter(BasicsActivity activity) {
        super(activity);
        dao = RetrofitFactory.getInstance(activity).create(Api.class);
    }

    /**
     * introduceImg holds local paths of new pictures to upload, while introduction_img holds the
     * comma-separated ids of pictures already on the server.
     */
    @Override
    public void uploadImageChangeUserInfo(String avatarPath, List<String> introduceImg, String nickName, String sex, String birthday, String cityStr, String introduction, String school, String major, String introduction_img) {
        // The avatar path, if any, must go in first, because the id mapping below treats index 0
        // as the avatar and the rest as introduction pictures.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(avatarPath)) {
            list.add(avatarPath);
        }
        if (introduceImg != null && introduceImg.size() > 0) {
            list.addAll(introduceImg);
        }
        // An empty list means neither an avatar nor new pictures were chosen, so the compression
        // and upload steps are skipped entirely.
        if (list.size() > 0) {
            Observable.just(list)
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> list) throws Exception {
                            // Luban's get() compresses synchronously inside map and returns the
                            // compressed files for the upload step.
                            return Luban.with(context)
                                    .load(list)
                                    .get();
                        }
                    })
                    .flatMap(new Function<List<File>, ObservableSource<BasicsResponse<List<UploadImageBean>>>>() {
                        @Override
                        public ObservableSource<BasicsResponse<List<UploadImageBean>>> apply(List<File> files) throws Exception {
                            List<MultipartBody.Part> parts = UploadUtils.getUploadParams(files);
                            // All files go up in one request, and the ids in the response are read
                            // by position, so they are expected in the same order as the files.
                            return dao.uploadImage(parts)
                                    .flatMap(new RxBasicsFunc1<List<UploadImageBean>>());
                        }
                    })
                    .flatMap(new Function<BasicsResponse<List<UploadImageBean>>, ObservableSource<BasicsResponse<UserInfo2Bean>>>() {
                        @Override
                        public ObservableSource<BasicsResponse<UserInfo2Bean>> apply(BasicsResponse<List<UploadImageBean>> uploadResponse) throws Exception {
                            //修改个人信息
                            //多个图片id，拼接用逗号隔开
                            String avatar = "";
                            if (!TextUtils.isEmpty(avatarPath)) {
                                avatar = uploadResponse.getData().get(0).getId();
                            }
                            // Ids of the pictures already on the server are kept whether or not an
                            // avatar or new pictures are uploaded.
                            String introduction_img_id = TextUtils.isEmpty(introduction_img) ? "" : "," + introduction_img;
                            //图片
                            if (introduceImg != null && introduceImg.size() > 0) {
                                if (!TextUtils.isEmpty(avatarPath)) {
                                    // With an avatar and two new pictures the upload returns three
                                    // ids, say a, b and c. Index 0 became the avatar above, so
                                    // this loop starts at 1 and appends b and c. If
                                    // introduction_img is "7,8", the string grows from ",7,8" to
                                    // ",7,8,b,c" and is trimmed to "7,8,b,c".
                                    for (int i = 1; i < uploadResponse.getData().size(); i++) {
                                        introduction_img_id = introduction_img_id + "," + uploadResponse.getData().get(i).getId();
                                    }
                                } else {
                                    // Without an avatar every returned id belongs to an
                                    // introduction picture, so the loop starts at 0.
                                    for (int j = 0; j < uploadResponse.getData().size(); j++) {
                                        introduction_img_id = introduction_img_id + "," + uploadResponse.getData().get(j).getId();
                                    }
                                }
                            }
                            // Drops the leading comma left by the loop.
                            if (!TextUtils.isEmpty(introduction_img_id))
                                introduction_img_id = introduction_img_id.substring(1, introduction_img_id.length());//去掉第一位,
                            // The avatar is the empty string when no avatar was uploaded, and the
                            // picture id string is empty only when there are neither old nor new
                            // pictures.
                            return dao.chageUserInfo("1", nickName, sex, birthday, cityStr, introduction, "", avatar,
                                    introduction_img_id)
                                    .flatMap(new RxBasicsFunc1<UserInfo2Bean>());
                        }
                    })
                    .compose(getLifecycleProvider().<BasicsResponse<UserInfo2Bean>>bindToLifecycle())
                    .compose(RxSchedulersHelper.<BasicsResponse<UserInfo2Bean>>toMain())
                    .subscribe(new RxDialogObserver<BasicsResponse<UserInfo2Bean>>(context, true) {
                        @Override
                        protected void success(BasicsResponse<UserInfo2Bean> response) {
                            //修改成功
                            UserInfoUtils.saveUserInfo(context, response.getData().getUserinfo());
                            // The user info is saved first, then the view is notified.
                            view.changeUserInfoSuccess();
                        }
                    });
        } else {
            // Nothing to upload, so introduction_img is sent unchanged and the avatar argument is
            // null rather than an id.
            dao.chageUserInfo("1", nickName, sex, birthday, cityStr, introduction, "",
                    null, introduction_img)
                    .flatMap(new RxBasicsFunc1<UserInfo2Bean>())
                    .compose(getLifecycleProvider().<BasicsResponse<UserInfo2Bean>>bindToLifecycle())
                    .compose(RxSchedulersHelper.<BasicsResponse<UserInfo2Bean>>toMain())
                    .subscribe(new RxDialogObserver<BasicsResponse<UserInfo2Bean>>(context, true) {
                        @Override
                        protected void success(BasicsResponse<UserInfo2Bean> response) {
                            //修改成功
                            UserInfoUtils.saveUserInfo(context, response.getData().getUserinfo());
                            // Same success handling as the upload path: store the user info, then
                            // notify the view.
                            view.changeUserInfoSuccess();
                        }
                    });
        }
    }
}
