// Plain stand-in type for YImagePicker (com.ypx.imagepicker), which no registry serves; the picking
// itself hands on to the system (see ImagePicker). Only what SelectPhotoUtils names.
package com.ypx.imagepicker.bean.selectconfig;

/**
 * Crop settings for takePhotoAndCrop; the ratio is applied, the rest only concerns the real
 * library's crop screen and is not kept.
 */
public class CropConfig extends BaseSelectConfig {
    private int cropRatioX = 1;
    private int cropRatioY = 1;

    public void setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
    }

    public int getCropRatioX() {
        return cropRatioX;
    }

    public int getCropRatioY() {
        return cropRatioY;
    }

    public void setCropRectMargin(int cropRectMargin) {
    }

    public void setCircle(boolean circle) {
    }

    public void setCropGapBackgroundColor(int cropGapBackgroundColor) {
    }
}
