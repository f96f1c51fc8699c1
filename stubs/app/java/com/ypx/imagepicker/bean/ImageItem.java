// Plain stand-in type for YImagePicker (com.ypx.imagepicker), which no registry serves; the picking
// itself hands on to the system (see ImagePicker). Only what SelectPhotoUtils names.
package com.ypx.imagepicker.bean;

import android.net.Uri;

/**
 * One chosen image: getUri() is where it came from (content or file uri), path a readable local
 * file holding it.
 */
public class ImageItem {

    public String path;

    private final Uri uri;

    public ImageItem(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
