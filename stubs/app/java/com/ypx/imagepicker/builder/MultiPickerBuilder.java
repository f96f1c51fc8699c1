// Replacement doing the real work for YImagePicker's builder (com.ypx.imagepicker.builder); see
// ImagePicker. Column count, camera entry and preview belong to the real picker screen and are not
// kept: the system picker is used instead.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.SystemPicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.Set;

public class MultiPickerBuilder {

    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private int cropRatioX = 1;
    private int cropRatioY = 1;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    /**
     * Only images exist here, so the system picker is always asked for image/*.
     */
    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
        return this;
    }

    /**
     * Up to maxCount images from the system picker (several allowed when maxCount > 1).
     */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        SystemPicker.pick(activity, maxCount, presenter, listener);
    }

    /**
     * One image from the system picker, cropped to the ratio.
     */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        SystemPicker.pickAndCrop(activity, cropRatioX, cropRatioY, listener);
    }
}
