// Replacement doing the real work for the Luban image compressor (top.zibin.luban), which no
// registry serves. Written from its callers (the upload presenters): with(context).load(...).get()
// decodes each image at a reduced size, re-encodes it as JPEG into the cache directory and returns
// the new files in the given order. It runs synchronously on the calling thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    /**
     * Longest side, in pixels, an image is reduced to (by powers of two).
     */
    private static final int MAX_SIDE = 1280;

    private static final int QUALITY = 80;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public List<File> get() throws IOException {
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                files.add(compress(path, dir));
            }
            return files;
        }

        /**
         * Every image is re-encoded and none is turned by its EXIF orientation; Luban itself turns
         * JPEGs upright and by default keeps files under 100 KB as they are.
         */
        private static File compress(String path, File dir) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(path, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
