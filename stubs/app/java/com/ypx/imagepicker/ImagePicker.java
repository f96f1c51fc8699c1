// Replacement doing the real work for YImagePicker's entry point (com.ypx.imagepicker), which no
// registry serves. Written from its callers (SelectPhotoUtils, AlbumUtils): picking hands on to the
// system's image picker, taking a photo to the camera app, and cropping crops the chosen image for
// real; the chosen items reach the listener. The work is done by SystemPicker.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /**
     * Opens the camera app; the photo comes back as one item. isCopyInDCIM keeps it in the
     * gallery too.
     */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        // imageName is ignored and the photo is named from the current time, where YImagePicker
        // names the file imageName.
        SystemPicker.takePhoto(activity, isCopyInDCIM, 0, 0, listener);
    }

    /**
     * Opens the camera app and crops the photo to the config's ratio.
     */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                                        OnImagePickCompleteListener listener) {
        SystemPicker.takePhoto(activity, false, cropConfig.getCropRatioX(), cropConfig.getCropRatioY(), listener);
    }
}
