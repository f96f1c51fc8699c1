/*
 * Bottom popup offering camera, album and cancel. A tap starts the matching SelectPhotoUtils flow
 * and then dismisses the popup. The needCrop flag fixed at construction decides whether each flow
 * adds a square crop step, and count caps only the album selection without cropping. Each flow
 * passes its List<File> straight to the listener given to the constructor.
 */
package com.ixvera.select_photo.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.select_photo.R;
import com.ixvera.select_photo.utils.SelectPhotoUtils;

import java.io.File;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拍照上传图片
 * <p>
 * 可选裁剪/可多选
 */
public class PopSelectPhoto extends BasePopupWindow implements View.OnClickListener {
    private int count = 1;
    private boolean needCrop = false;//默认无需裁剪
    private Activity activity;
    private SelectPhotoListener selectPhotoListener;

    /**
     * 拍照上传图片
     */
    public PopSelectPhoto(Activity activity,
                          int count,
                          boolean needCrop,
                          SelectPhotoListener selectPhotoListener) {
        // setContentView must run before myInitView, which looks up the three text views inside
        // the inflated pop_select_photo layout.
        super(activity);
        setContentView(onCreateContentView());
        this.activity = activity;
        this.count = count;
        this.needCrop = needCrop;
        this.selectPhotoListener = selectPhotoListener;
        myInitView();
    }

    private void myInitView() {
        TextView tvCamera = findViewById(R.id.tv_camera);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvAlbum = findViewById(R.id.tv_album);

        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_select_photo);
    }

    @Override
    public void onClick(View v) {
        // Cancel matches neither check and only reaches dismiss, which runs for all three buttons
        // after any flow has been started.
        if (v.getId() == R.id.tv_camera) {
            openCamera();
        }
        if (v.getId() == R.id.tv_album) {
            openAlbum();
        }
        dismiss();
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // The cropping path goes through openAlbumAddCrop, which takes no count, so count applies
        // only in the else branch.
        if (needCrop) {
            SelectPhotoUtils.openAlbumAddCrop(activity, new SelectPhotoUtils.SelectPhotoListener() {
                @Override
                public void selectPhoto(List<File> files) {
                    selectPhotoListener.selectPhoto(files);
                }
            });
        } else {
            SelectPhotoUtils.openAlbum(activity,
                    count,
                    new SelectPhotoUtils.SelectPhotoListener() {
                        @Override
                        public void selectPhoto(List<File> files) {
                            selectPhotoListener.selectPhoto(files);
                        }
                    });
        }
    }
    private void openCamera(){
        // Neither camera path uses count; with needCrop, the photo goes on to the 1:1 crop step
        // set up by getCropConfig.
        if (needCrop){
            SelectPhotoUtils.openCameraAndCrop(activity, new SelectPhotoUtils.SelectPhotoListener() {
                @Override
                public void selectPhoto(List<File> files) {
                    selectPhotoListener.selectPhoto(files);
                }
            });
        }else {
            SelectPhotoUtils.openCamera(activity, new SelectPhotoUtils.SelectPhotoListener() {
                @Override
                public void selectPhoto(List<File> files) {
                    selectPhotoListener.selectPhoto(files);
                }
            });
        }
    }

    /**
     * Sets bottom gravity each time before the popup is shown.
     */
    public void show(){
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow();
    }

    /**
     * count is read when the album is opened, so a new value affects the next album opening
     * without cropping.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public interface SelectPhotoListener {
        void selectPhoto(List<File> files);
    }
}
