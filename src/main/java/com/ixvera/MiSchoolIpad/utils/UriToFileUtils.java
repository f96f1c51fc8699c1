package com.ixvera.MiSchoolIpad.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.ypx.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriToFileUtils {

    /**
     * 返回可读的本地文件路径: the item's path when that file can be read, else its file Uri's path,
     * else a copy of its content Uri in the cache directory (as select_photo does from Android 10 on).
     * null when none of these works.
     */
    public static String getPath(Context context, ImageItem item) {
        String path = item.getPath();
        // canRead rejects paths the app cannot open, so those fall through to the Uri.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        Uri uri = item.getUri();
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
            // no display name: a generated one is used below
        }
        // getName strips any directory part of the display name, so the copy stays inside the
        // cache directory.
        name = TextUtils.isEmpty(name) ? "image.jpg" : new File(name).getName();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond prefix keeps repeated picks of the same name from overwriting each
        // other, e.g. 1700000000000_a.jpg.
        File cache = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream is = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(cache)) {
            // openInputStream may return null; throwing sends that case through the same cleanup
            // as a read error.
            if (is == null) {
                throw new java.io.FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return cache.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // This removes a partial or empty copy, so no incomplete file path is returned.
            cache.delete();
            return null;
        }
    }
}
