/*
 * Starts image picking through ImagePicker with the WeChatPresenter style, either as a photo
 * cropped to a square or as a multi-select image gallery. choosePhoto is the guarded entry: it
 * requests the runtime permissions that path needs, and only after they are granted does it open
 * one of the two pickers. The chosen picker then reports to the given listener.
 */
package com.ixvera.MiSchoolIpad.utils;

import android.Manifest;
import android.app.Activity;

import com.ixvera.base.ui.activity.BasicsActivity;
import com.ixvera.select_photo.utils.SelectPhotoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import io.reactivex.functions.Consumer;

/**
 * ImagePicker entry points that hand the picked ImageItems on as they are (select_photo's
 * SelectPhotoUtils turns them into Files instead); both use its WeChatPresenter.
 */
public class AlbumUtils {

    /**
     * 拍照并裁剪(1:1)
     */
    public static void chooseCameraAndCrop(Activity activity, OnImagePickCompleteListener listener) {
        CropConfig cropConfig = new CropConfig();
        // A 1:1 ratio gives a square crop, and setCircle(false) keeps the crop box rectangular
        // instead of circular.
        cropConfig.setCropRatio(1, 1);
        cropConfig.setCircle(false);
        ImagePicker.takePhotoAndCrop(activity, new SelectPhotoUtils.WeChatPresenter(), cropConfig, listener);
    }

    /**
     * 打开相册, at most maxCount images
     */
    public static void chooseAlbum(Activity activity, int maxCount, OnImagePickCompleteListener listener) {
        // The grid has four columns and shows images only, with no camera tile, and picked images
        // can be previewed.
        ImagePicker.withMulti(new SelectPhotoUtils.WeChatPresenter())
                .setMaxCount(maxCount)
                .setColumnCount(4)
                .mimeTypes(MimeType.ofImage())
                .showCamera(false)
                .setPreview(true)
                .pick(activity, listener);
    }

    /**
     * 先申请权限再选图：拍照(裁剪)要相机权限，相册要存储权限；未授权时什么也不做
     */
    public static void choosePhoto(final BasicsActivity activity, RxPermissions permissions, final boolean camera,
                                   final int maxCount, final OnImagePickCompleteListener listener) {
        // The camera path needs only CAMERA, while the album path asks for both storage
        // permissions; RxPermissions emits true only when every requested permission is granted.
        String[] perms = camera ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // bindToLifecycle ends the subscription with the activity, so a late permission result
        // does not open a picker on a finished screen.
        permissions.request(perms).compose(activity.<Boolean>bindToLifecycle()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // A denial returns silently, and the listener is never called for it.
                if (!granted) {
                    return;
                }
                if (camera) {
                    chooseCameraAndCrop(activity, listener);
                } else {
                    chooseAlbum(activity, maxCount, listener);
                }
            }
        });
    }
}
