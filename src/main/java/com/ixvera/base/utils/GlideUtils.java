/*
 * Loads images into an ImageView with Glide, centre-cropped, showing the same colour resource
 * while loading and when loading fails. One helper takes a remote URL string and the other a local
 * File, and both start the request from the given Context.
 */
package com.ixvera.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ixvera.base.R;
import com.bumptech.glide.Glide;

import java.io.File;

public class GlideUtils {
    //显示网络图片
    public static void loadImage(Context mContext, String url, ImageView imageView) {
        String imagerUrl;
        // A null url is swapped for an empty string, so load always receives a String.
        if (url == null){
            imagerUrl = "";
        }else {
            imagerUrl = url;
        }
        Glide.with(mContext)
                .load(imagerUrl)
                .centerCrop()
                .placeholder(R.color.color_ddd)
                .error(R.color.color_ddd)
                .into(imageView);
    }

    //显示本地图片
    public static void loadLocationImage(Context mContext, File file, ImageView imageView) {
        Glide.with(mContext)
                .load(file)
                .centerCrop()
                .placeholder(R.color.color_ddd)
                .error(R.color.color_ddd)
                .into(imageView);
    }
}
