/*
 * Wraps the ImagePicker library in four launch helpers: multi-select album, album with crop, plain
 * camera and camera with crop. All four report back through SelectPhotoListener. Picker items
 * become File objects in getFile, which uses the item path below Android 10 and from Android 10 on
 * copies content URIs into the external cache directory. The nested WeChatPresenter loads images
 * with Glide, sets the picker's colours and item view, shows toasts and a progress dialog, and
 * asks for confirmation on cancel and on the camera entry.
 */
package com.ixvera.select_photo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ixvera.select_photo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.adapter.PickerItemAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.ICameraExecutor;
import com.ypx.imagepicker.data.IReloadExecutor;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PViewSizeUtils;
import com.ypx.imagepicker.views.PickerUiConfig;
import com.ypx.imagepicker.views.PickerUiProvider;
import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points around ImagePicker; every result is turned into a List<File> by toFiles
 * before it reaches the caller's listener.
 */
public class SelectPhotoUtils {
    /**
     * 打开相册(支持多选)
     */
    public static void openAlbum(
            Activity activity,
            int count,
            SelectPhotoListener selectPhotoListener) {

        // Allows up to count images in a four-column grid with a camera tile and preview. The
        // listener gets one File per returned item, in the same order.
        ImagePicker.withMulti(new WeChatPresenter())//指定presenter
                .setMaxCount(count)//设置最大选中数量
                .setColumnCount(4)//设置列数
                .mimeTypes(MimeType.ofImage())//设置要加载的文件类型,可指定单一类型
                .showCamera(true)//显示拍照入口
                .setPreview(true)//开启预览
                .pick(activity,
                        new OnImagePickCompleteListener() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> items) {
                                selectPhotoListener.selectPhoto(toFiles(activity, items));
                            }
                        });
    }

    /**
     * 打开相册-支持单选裁剪
     */
    public static void openAlbumAddCrop(Activity activity,
                                        SelectPhotoListener selectPhotoListener) {

        // Uses crop instead of pick and sets no max count; the picked image is cropped at a 1:1
        // ratio.
        ImagePicker.withMulti(new WeChatPresenter())//指定presenter
                .setColumnCount(4)//设置列数
                .mimeTypes(MimeType.ofImage())//设置要加载的文件类型,可指定单一类型
                .showCamera(true)//显示拍照入口
                .setPreview(true)//开启预览
                .setCropRatio(1, 1)//开启裁剪，限制裁剪比例 1:1
                .crop(activity,
                        new OnImagePickCompleteListener() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> items) {
                                selectPhotoListener.selectPhoto(toFiles(activity, items));
                            }
                        });
    }

    /**
     * 照相
     */
    public static void openCamera(Activity activity, SelectPhotoListener selectPhotoListener) {
        // Captures directly with the camera, without a presenter and without the picker grid.
        ImagePicker.takePhoto(activity, "", false, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                selectPhotoListener.selectPhoto(toFiles(activity, items));
            }
        });
    }

    /**
     * 照相并裁剪
     */
    public static void openCameraAndCrop(Activity activity, SelectPhotoListener selectPhotoListener) {
        // Takes a photo, then opens the crop screen configured by getCropConfig and styled by a
        // fresh WeChatPresenter.
        ImagePicker.takePhotoAndCrop(activity,
                new WeChatPresenter(),
                getCropConfig(),
                new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        selectPhotoListener.selectPhoto(toFiles(activity, items));
                    }
                });
    }

    /*****
     * 裁剪框配置
     */
    private static CropConfig getCropConfig() {
        // Square, rectangular (not circular) crop frame with no margin around it, with a dark grey
        // fill outside the frame.
        CropConfig cropConfig = new CropConfig();
        cropConfig.setCropRatio(1,1); // 裁剪框宽高比
        cropConfig.setCropRectMargin(0); // 裁剪框外边距
        cropConfig.setCircle(false);
        cropConfig.setCropGapBackgroundColor(Color.parseColor("#333333")); // 裁剪框外面背景色
        return cropConfig;
    }

    /*****
     * 返回图片地址数据
     */
    private static List<File> toFiles(Context context, ArrayList<ImageItem> imageItemList) {
        // Each getFile result is added as is and in item order, so a null from uriToFileApiQ also
        // reaches the listener.
        List<File> files = new ArrayList<>();
        for (ImageItem imageItem : imageItemList) {
            File file = getFile(context, imageItem);
            files.add(file);
        }
        return files;
    }

    /**
     * 解决android Q uri返回路径问题
     */
    private static File uriToFileApiQ(Uri uri, Context context) {
        // Stays null unless the scheme is file, or the scheme is content and the query finds a row
        // and the copy succeeds.
        File file = null;
        //android10以上转换
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            // A file URI already names a readable path, so no copy is made.
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getName strips any directory parts from the display name, so the cache file
                // lands directly in the external cache directory.
                String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                if (displayName != null) {
                    displayName = new File(displayName).getName();
                }
                // The prefix lies between 1000 and 2000. For example, random 0.2345 gives
                // round(1234.5) = 1235, so display name photo.jpg becomes 1235photo.jpg.
                File cache = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + displayName);
                // Both streams are closed whether or not the copy succeeds.
                try (InputStream is = contentResolver.openInputStream(uri);
                     FileOutputStream fos = new FileOutputStream(cache)) {
                    // android.os.FileUtils.copy needs API 29; this is reached only through the
                    // SDK_INT >= Build.VERSION_CODES.Q branch of getFile.
                    FileUtils.copy(is, fos);
                    // file is set only after the copy finishes, so an IOException leaves it null.
                    file = cache;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The cursor is closed here whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }
        return file;
    }

    private static File getFile(Context context, ImageItem item) {
        // From Android 10 the item's content URI is copied into app storage; on older versions the
        // item path is wrapped directly in a File.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android10以上转换
            return uriToFileApiQ(item.getUri(), context);
        } else {
            return new File(item.getPath());
        }
    }

    /**
     * 接口回调-传递文件
     */
    public interface SelectPhotoListener {
        void selectPhoto(List<File> files);
    }

    /**
     * Presenter handed to ImagePicker by every flow except openCamera. It loads thumbnails and
     * previews, styles the picker, and answers the picker's tip, progress and intercept callbacks.
     */
    public static class WeChatPresenter implements IPickerPresenter {
        @Override
        public void displayImage(@NonNull View imageView, @NonNull ImageItem imageInfo, int width, boolean isLowQuality) {
            Object uri;
            // The URI is preferred; the raw path is used only when the item has no URI.
            if (imageInfo.getUri() != null) {
                uri = imageInfo.getUri();
            } else {
                uri = imageInfo.path;
            }
            // Low-quality requests decode as RGB_565 and are bounded to width by width, while
            // others decode as ARGB_8888 at the original size. For example, a grid thumbnail with
            // width 270 is requested within 270x270.
            Glide.with(imageView.getContext())
                    .load(uri)
                    .apply(new RequestOptions().format(isLowQuality?DecodeFormat.PREFER_RGB_565:DecodeFormat.PREFER_ARGB_8888))
                    .override(isLowQuality ? width : Target.SIZE_ORIGINAL)
                    .into((ImageView) imageView);
        }

        @NonNull
        @Override
        public PickerUiConfig getUiConfig(@NonNull Context context) {
            PickerUiConfig uiConfig = new PickerUiConfig();
            // Sets the theme and status bar colours and black backgrounds for the picker, single
            // crop, preview and crop view screens.
            uiConfig.setThemeColor(Color.parseColor("#09C768"));
            uiConfig.setShowStatusBar(true);
            uiConfig.setStatusBarColor(Color.parseColor("#F5F5F5"));
            uiConfig.setPickerBackgroundColor(Color.BLACK);
            uiConfig.setSingleCropBackgroundColor(Color.BLACK);
            uiConfig.setPreviewBackgroundColor(Color.BLACK);
            uiConfig.setFolderListOpenDirection(2);
            uiConfig.setFolderListOpenMaxMargin(0);
            uiConfig.setCropViewBackgroundColor(Color.BLACK);

            //设值最大外边距
            if (context != null) {
                // Replaces the zero margin set above whenever a context is given, so the folder
                // list opens with a maximum margin of 100 dp.
                uiConfig.setFolderListOpenMaxMargin(PViewSizeUtils.dp(context, 100));
            }
            //设置自定义UI，如需要，深入定制自己的UI
            uiConfig.setPickerUiProvider(new PickerUiProvider() {
                @Nullable
                @Override
                public PickerControllerView getTitleBar(@NonNull Context context) {
                    return super.getTitleBar(context);
                }

                @Nullable
                @Override
                public PickerControllerView getBottomBar(@NonNull Context context) {
                    return super.getBottomBar(context);
                }

                // Only the item view is changed: the default item view is cast to WXItemView and
                // given a dark grey background. The other overrides return the provider's
                // defaults.
                @NonNull
                @Override
                public PickerItemView getItemView(@NonNull Context context) {
                    PickerItemView itemView = super.getItemView(context);
                    ((WXItemView) itemView).setBackgroundColor(Color.parseColor("#303030"));
                    return itemView;
                }

                @Nullable
                @Override
                public PickerFolderItemView getFolderItemView(@NonNull Context context) {
                    return super.getFolderItemView(context);
                }

                @Nullable
                @Override
                public PreviewControllerView getPreviewControllerView(@NonNull Context context) {
                    return super.getPreviewControllerView(context);
                }

                @Nullable
                @Override
                public SingleCropControllerView getSingleCropControllerView(@NonNull Context context) {
                    return super.getSingleCropControllerView(context);
                }
            });
            return uiConfig;
        }

        @Override
        public void tip(@Nullable Context context, @NonNull String tip) {
            // A null context shows nothing; otherwise the toast is made with the application
            // context.
            if (context == null) return;
            Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void overMaxCountTip(@Nullable Context context, int maxCount) {
            // For example, maxCount 9 gives the tip 最多选择9个文件.
            tip(context, "最多选择" + maxCount + "个文件");
        }

        @Override
        public boolean interceptPickerCompleteClick(@NonNull Activity activity,
                                                    @NonNull ArrayList<ImageItem> selectedList,
                                                    @NonNull BaseSelectConfig selectConfig) {
            // Returning false here and in interceptItemClick leaves the done button and item
            // clicks to the picker's default handling.
            return false;
        }

        @Override
        public boolean interceptItemClick(@NonNull Activity activity,
                                          @NonNull ImageItem clickItem,
                                          @NonNull ArrayList<ImageItem> allList,
                                          @NonNull ArrayList<ImageItem> selectedList,
                                          @NonNull BaseSelectConfig selectConfig,
                                          @NonNull PickerItemAdapter adapter,
                                          boolean isAddClick,
                                          @NonNull IReloadExecutor executor) {
            return false;
        }

        @Override
        public DialogInterface showProgressDialog
                (@NonNull Activity activity, @NonNull ProgressSceneEnum sceneEnum) {
            // The crop scene shows a cropping message and every other scene a loading message; the
            // dialog has no title.
            return ProgressDialog.show(activity,
                    null,
                    sceneEnum == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
        }

        @Override
        public boolean interceptPickerCancel
                (@NonNull Activity activity, @NonNull ArrayList<ImageItem> selectedList) {
            // The confirmation is shown, and true returned, only for an activity that is neither
            // finishing nor destroyed; otherwise false is returned.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("是否放弃选择？");
                builder.setPositiveButton(R.string.picker_str_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Confirming dismisses the dialog and finishes the picker activity, while
                        // the negative button only closes the dialog.
                        activity.finish();
                    }
                });
                builder.setNegativeButton(R.string.picker_str_error, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                return true;
            }
            return false;
        }

        @Override
        public boolean interceptCameraClick
                (@NonNull Activity activity, @NonNull ICameraExecutor takePhoto) {
            // Offers photo or video with nothing preselected (-1). Index 0 calls takePhoto and any
            // other index calls takeVideo. True is returned once the dialog is shown, and false
            // when the activity is destroyed.
            if (activity != null && !activity.isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setSingleChoiceItems(new String[]{"拍照", "录像"}, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (i == 0) {
                            takePhoto.takePhoto();
                        } else {
                            takePhoto.takeVideo();
                        }
                    }
                });
                builder.show();
                return true;
            }
            return false;
        }
    }
}
