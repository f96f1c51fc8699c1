// Plain stand-in type for YImagePicker (com.ypx.imagepicker), which no registry serves; the picking
// itself hands on to the system (see ImagePicker). Only what SelectPhotoUtils names.
package com.ypx.imagepicker.bean;

/**
 * Why a pick ended without images; handed to OnImagePickCompleteListener2.onPickFailed.
 */
public enum PickerError {
    CANCEL, TAKE_PHOTO_FAILED, CROP_FAILED
}
