// Plain stand-in type for YImagePicker (com.ypx.imagepicker), which no registry serves; the picking
// itself hands on to the system (see ImagePicker). Only what SelectPhotoUtils names.
package com.ypx.imagepicker.views;

/**
 * Colours and views of the real library's picker screens. The system picker used here shows none of
 * them, so the settings are accepted and not kept.
 */
public class PickerUiConfig {
    public void setThemeColor(int value) {
    }

    public void setShowStatusBar(boolean value) {
    }

    public void setStatusBarColor(int value) {
    }

    public void setPickerBackgroundColor(int value) {
    }

    public void setSingleCropBackgroundColor(int value) {
    }

    public void setPreviewBackgroundColor(int value) {
    }

    public void setFolderListOpenDirection(int value) {
    }

    public void setFolderListOpenMaxMargin(int value) {
    }

    public void setCropViewBackgroundColor(int value) {
    }

    public void setPickerUiProvider(PickerUiProvider value) {
    }
}
