package com.ixvera.MiSchoolIpad.utils;

import android.app.Activity;

import com.ixvera.select_photo.utils.SelectPhotoUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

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
        cropConfig.setCropRatio(1, 1);
        cropConfig.setCircle(false);
        ImagePicker.takePhotoAndCrop(activity, new SelectPhotoUtils.WeChatPresenter(), cropConfig, listener);
    }

    /**
     * 打开相册, at most maxCount images
     */
    public static void chooseAlbum(Activity activity, int maxCount, OnImagePickCompleteListener listener) {
        ImagePicker.withMulti(new SelectPhotoUtils.WeChatPresenter())
                .setMaxCount(maxCount)
                .setColumnCount(4)
                .mimeTypes(MimeType.ofImage())
                .showCamera(false)
                .setPreview(true)
                .pick(activity, listener);
    }
}
