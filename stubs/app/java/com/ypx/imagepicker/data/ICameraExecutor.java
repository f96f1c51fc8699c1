// Plain stand-in type for YImagePicker (com.ypx.imagepicker), which no registry serves; the picking
// itself hands on to the system (see ImagePicker). Only what SelectPhotoUtils names.
package com.ypx.imagepicker.data;

public interface ICameraExecutor {
    void takePhoto();

    void takeVideo();
}
