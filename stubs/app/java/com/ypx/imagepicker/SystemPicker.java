// Part of the replacement doing the real work for YImagePicker (com.ypx.imagepicker): hands picking
// on to the system's image picker (ACTION_GET_CONTENT) and photos to the camera app
// (ACTION_IMAGE_CAPTURE), crops for real, and passes the items to the listener. Results come back
// through the activity's ActivityResultRegistry (its onActivityResult), so callers need no code of
// their own for them.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * pick, pickAndCrop and takePhoto each pair an intent with a Step that turns the result into
 * items, and pass both to launch, which casts the activity to ComponentActivity. launch registers
 * a one-off launcher under a new key and unregisters it when the result arrives. It then gives the
 * listener the items, or calls failed with CANCEL when the result is not RESULT_OK and with the
 * caller's error when the step throws. The optional finish runs after either outcome.
 */
public final class SystemPicker {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /**
     * Longest side, in pixels, of a decoded image before it is cropped.
     */
    private static final int MAX_SIDE = 2048;

    private interface Step {
        ArrayList<ImageItem> apply(Intent data) throws IOException;
    }

    private SystemPicker() {
    }

    /**
     * Items keep the picker's uri; their path is a copy in the cache directory.
     */
    public static void pick(final Activity activity, final int maxCount, final IPickerPresenter presenter,
                            OnImagePickCompleteListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        launch(activity, intent, listener, PickerError.CANCEL, data -> {
            List<Uri> uris = uris(data);
            // The system picker takes no count limit, so extra choices are cut here: with maxCount
            // 3 and 5 images chosen, only the first 3 are kept.
            if (uris.size() > maxCount) {
                if (presenter != null) {
                    presenter.overMaxCountTip(activity, maxCount);
                }
                uris = uris.subList(0, maxCount);
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            for (Uri uri : uris) {
                items.add(new ImageItem(uri, copyToCache(activity, uri).getAbsolutePath()));
            }
            return items;
        }, null);
    }

    /**
     * One image from the system picker, cropped in its centre to ratioX:ratioY.
     */
    public static void pickAndCrop(final Activity activity, final int ratioX, final int ratioY,
                                   OnImagePickCompleteListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        launch(activity, intent, listener, PickerError.CROP_FAILED, data -> {
            List<Uri> uris = uris(data);
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(crop(activity, uris.get(0), ratioX, ratioY));
            return items;
        }, null);
    }

    /**
     * The camera app writes into a new MediaStore image; it stays in the gallery only when
     * keepInGallery is true and no crop (ratioX > 0) is asked for.
     */
    public static void takePhoto(final Activity activity, boolean keepInGallery, final int ratioX, final int ratioY,
                                 OnImagePickCompleteListener listener) {
        final ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri output;
        try {
            output = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            output = null;
        }
        if (output == null) {
            failed(listener, PickerError.TAKE_PHOTO_FAILED);
            return;
        }
        final Uri photo = output;
        final boolean keep = keepInGallery && ratioX <= 0;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photo)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launch(activity, intent, listener, PickerError.TAKE_PHOTO_FAILED, data -> {
            ArrayList<ImageItem> items = new ArrayList<>();
            if (ratioX > 0) {
                items.add(crop(activity, photo, ratioX, ratioY));
            } else {
                File copy = copyToCache(activity, photo);
                items.add(new ImageItem(keep ? photo : Uri.fromFile(copy), copy.getAbsolutePath()));
            }
            return items;
        }, () -> {
            // The MediaStore entry is deleted unless it is the item kept in the gallery; this runs
            // after any result and also when no camera app is found.
            if (!keep) {
                resolver.delete(photo, null, null);
            }
        });
    }

    private static void launch(Activity activity, Intent intent, final OnImagePickCompleteListener listener,
                               final PickerError failure, final Step step, final Runnable finish) {
        final AtomicReference<ActivityResultLauncher<Intent>> self = new AtomicReference<>();
        ActivityResultLauncher<Intent> launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "image_picker_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    self.get().unregister();
                    try {
                        if (result.getResultCode() != Activity.RESULT_OK) {
                            failed(listener, PickerError.CANCEL);
                            return;
                        }
                        ArrayList<ImageItem> items;
                        try {
                            items = step.apply(result.getData());
                        } catch (IOException | RuntimeException e) {
                            failed(listener, failure);
                            return;
                        }
                        listener.onImagePickComplete(items);
                    } finally {
                        if (finish != null) {
                            finish.run();
                        }
                    }
                });
        self.set(launcher);
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            launcher.unregister();
            if (finish != null) {
                finish.run();
            }
            failed(listener, failure);
        }
    }

    private static void failed(OnImagePickCompleteListener listener, PickerError error) {
        // Failures and cancels reach only an OnImagePickCompleteListener2; a plain listener hears
        // nothing.
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(error);
        }
    }

    private static List<Uri> uris(Intent data) throws IOException {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            throw new IOException("no image chosen");
        }
        return uris;
    }

    private static File cacheDir(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = File.createTempFile("pick_", "." + (extension == null ? "jpg" : extension), cacheDir(context));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /**
     * Decodes the image (reduced to MAX_SIDE, turned upright by its EXIF orientation), keeps the
     * largest centred ratioX:ratioY rectangle and saves it as JPEG in the cache directory.
     */
    private static ImageItem crop(Context context, Uri uri, int ratioX, int ratioY) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // The sample size doubles until the longest side fits: for 5000 by 3000, a factor of 2
        // still leaves 2500, and 4 gives 1250, so inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        int degrees = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException | RuntimeException ignored) {
            // No EXIF data: the image is taken as upright.
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (degrees % 180 != 0) {
            width = bitmap.getHeight();
            height = bitmap.getWidth();
        }
        if (ratioX <= 0 || ratioY <= 0) {
            ratioX = width;
            ratioY = height;
        }
        int cropWidth = width;
        // The crop takes the full width first, then the full height if that is too tall: 1200 by
        // 1600 at 1:1 gives 1200 by 1200, offset 200 pixels from the top.
        int cropHeight = width * ratioY / ratioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratioX / ratioY;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap upright = degrees == 0 ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap cropped = Bitmap.createBitmap(upright, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
        File file = File.createTempFile("crop_", ".jpg", cacheDir(context));
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new ImageItem(Uri.fromFile(file), file.getAbsolutePath());
    }
}
