/*
 * Collects feedback text and pictures. Pictures come from the camera or the album through
 * PopSelectPhoto. One picker listener serves both, turning each ImageItem into a file path and
 * adding it to the grid. Submit needs non-empty text and passes the grid's photos with the text to
 * the presenter; submitSuccess shows a toast and closes.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.GridPictureAdapter;
import com.ixvera.MiSchoolIpad.contract.FeedbackContract;
import com.ixvera.MiSchoolIpad.pop.PopSelectPhoto;
import com.ixvera.MiSchoolIpad.presenter.FeedbackPresenter;
import com.ixvera.MiSchoolIpad.utils.AlbumUtils;
import com.ixvera.MiSchoolIpad.utils.UriToFileUtils;
import com.ixvera.MiSchoolIpad.widget.GridPictureView;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

/**
 * 意见反馈: a text and up to nine pictures.
 */
public class FeedbackActivity extends BasicsMVPActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener {

    EditText etContent;
    GridPictureView gridPicture;
    PopSelectPhoto popSelectPhoto;
    /**
     * Created during onCreate and reused for every pick, for both camera and album.
     */
    private RxPermissions permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etContent = findViewById(R.id.et_content);
        gridPicture = findViewById(R.id.grid_picture);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        permissions = new RxPermissions(context);
        popSelectPhoto = new PopSelectPhoto(context);
        // One listener serves both sources, so camera and album results take the same path into
        // the grid.
        final OnImagePickCompleteListener2 listener = new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> images) {
                addPictures(images);
            }

            @Override
            public void onPickFailed(PickerError error) {

            }
        };
        popSelectPhoto.setSelectPhotoListener(new PopSelectPhoto.SelectPhotoListener() {
            @Override
            public void selectCamera() {
                // The camera takes one photo per pick.
                AlbumUtils.choosePhoto(context, permissions, true, 1, listener);
            }

            @Override
            public void selectAlbum() {
                // Only as many as still fit into the nine places of the grid.
                AlbumUtils.choosePhoto(context, permissions, false, 9 - gridPicture.getPictureSize(), listener);
            }
        });
        gridPicture.setSelectPhotoListener(new GridPictureView.SelectPhotoListener() {
            @Override
            public void selectPhoto() {
                // The grid's add cell opens the choice between camera and album.
                popSelectPhoto.showPopupWindow();
            }
        });
    }

    private void addPictures(ArrayList<ImageItem> images) {
        // Each image's path comes from UriToFileUtils.getPath and is added in pick order.
        for (int i = 0; i < images.size(); i++) {
            gridPicture.addPicture(new GridPictureAdapter.GridPicture(UriToFileUtils.getPath(context, images.get(i))));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter initPresenter() {
        return new FeedbackPresenter(context);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String content = etContent.getText().toString().trim();
        // Because of the trim, text of only spaces counts as empty; pictures are optional and only
        // text is required.
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast("反馈内容不能为空");
            return;
        }
        // FeedbackPresenter sends its second argument as the Api's body.
        presenter.submitFeedback(gridPicture.getSelectPhoto(), content, null);
    }

    @Override
    public void submitSuccess() {
        UIUtils.showToast("提交成功");
        finish();
    }
}
