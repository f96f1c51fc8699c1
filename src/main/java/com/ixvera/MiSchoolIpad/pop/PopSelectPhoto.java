/*
 * Bottom popup with camera, album and cancel options. Camera and album call the matching
 * SelectPhotoListener method. Every tap, including cancel, then dismisses the popup.
 */
package com.ixvera.MiSchoolIpad.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;

import razerdp.basepopup.BasePopupWindow;

public class PopSelectPhoto extends BasePopupWindow implements View.OnClickListener {
    /**
     * This may be null, so it is checked before each call.
     */
    private SelectPhotoListener selectPhotoListener;

    public PopSelectPhoto(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setPopupGravity(Gravity.BOTTOM);
        myInitView();
    }

    private void myInitView() {
        TextView tvPhotoCamera = findViewById(R.id.tv_photo_camera);
        TextView tvPhotoAlbum = findViewById(R.id.tv_photo_album);
        TextView tvPhotoCancel = findViewById(R.id.tv_photo_cancel);
        tvPhotoCamera.setOnClickListener(this);
        tvPhotoAlbum.setOnClickListener(this);
        tvPhotoCancel.setOnClickListener(this);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_select_photo2);
    }

    @Override
    public void onClick(View view) {
        // Cancel has no case here and only reaches the dismiss below.
        switch (view.getId()) {
            case R.id.tv_photo_camera:
                if (selectPhotoListener != null) {
                    selectPhotoListener.selectCamera();
                }
                break;
            case R.id.tv_photo_album:
                if (selectPhotoListener != null) {
                    selectPhotoListener.selectAlbum();
                }
                break;
        }
        // Dismiss runs after the listener, so the listener is called while the popup is still
        // showing.
        dismiss();
    }

    public void setSelectPhotoListener(SelectPhotoListener selectPhotoListener) {
        this.selectPhotoListener = selectPhotoListener;
    }

    public interface SelectPhotoListener {
        void selectCamera();

        void selectAlbum();
    }
}
