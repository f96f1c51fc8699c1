package com.ixvera.MiSchoolIpad.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {

    /**
     * 上传图片参数: one form-data part named "image" per file, in the files' order (callers map the
     * returned ids back by index).
     */
    public static List<MultipartBody.Part> getUploadParams(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("image", file.getName(), body));
        }
        return parts;
    }
}
