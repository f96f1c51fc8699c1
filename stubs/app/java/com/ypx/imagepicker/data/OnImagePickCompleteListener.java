// Plain stand-in type for YImagePicker (com.ypx.imagepicker), which no registry serves; the picking
// itself hands on to the system (see ImagePicker). Only what SelectPhotoUtils names.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
