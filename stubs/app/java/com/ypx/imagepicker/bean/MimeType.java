// Plain stand-in type for YImagePicker (com.ypx.imagepicker), which no registry serves; the picking
// itself hands on to the system (see ImagePicker). Only what SelectPhotoUtils names.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }
}
