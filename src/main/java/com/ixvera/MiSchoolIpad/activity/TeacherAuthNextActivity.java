/*
 * Collects a teacher's title, certificate number and certificate photo, then submits them through
 * the presenter. Tapping the photo opens a camera/album popup, and the chosen file path is kept in
 * certificatePath and shown in ivCertificate. submit checks all three values before the presenter
 * is called. authSuccess shows PopAuth, and dismissing that popup finishes the screen.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.contract.TeacherAuthNextContract;
import com.ixvera.MiSchoolIpad.pop.PopAuth;
import com.ixvera.MiSchoolIpad.pop.PopSelectPhoto;
import com.ixvera.MiSchoolIpad.presenter.TeacherAuthNextPresenter;
import com.ixvera.MiSchoolIpad.utils.AlbumUtils;
import com.ixvera.MiSchoolIpad.utils.UriToFileUtils;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.GlideUtils;
import com.ixvera.base.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 教师认证：职称、教师资格证编号和证书照片；提交后提示等待审核。
 */
public class TeacherAuthNextActivity extends BasicsMVPActivity<TeacherAuthNextPresenter> implements TeacherAuthNextContract.View, View.OnClickListener {

    EditText etTitle;
    EditText etCode;
    ImageView ivCertificate;

    PopSelectPhoto popSelectPhoto;
    /**
     * Its dismiss listener finishes the activity, so it is shown only from authSuccess.
     */
    PopAuth popAuth;
    private RxPermissions permissions;
    /**
     * Stays null until a photo is picked; submit refuses to send without it.
     */
    private String certificatePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etTitle = findViewById(R.id.et_title);
        etCode = findViewById(R.id.et_code);
        ivCertificate = findViewById(R.id.iv_certificate);
        ivCertificate.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);

        permissions = new RxPermissions(context);
        // The popup's two choices both go to pickPhoto, differing only in the camera flag.
        popSelectPhoto = new PopSelectPhoto(context);
        popSelectPhoto.setSelectPhotoListener(new PopSelectPhoto.SelectPhotoListener() {
            @Override
            public void selectCamera() {
                pickPhoto(true);
            }

            @Override
            public void selectAlbum() {
                pickPhoto(false);
            }
        });

        popAuth = new PopAuth(context);
        // 提交成功的提示关闭后离开此页
        popAuth.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal of the popup closes this screen, whichever way it was dismissed.
                finish();
            }
        });
    }

    /**
     * Same path as TeacherAuthActivity: permission, then camera (cropped) or album, then a local file path.
     */
    private void pickPhoto(final boolean camera) {
        final OnImagePickCompleteListener2 listener = new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> images) {
                // With the limit of 1 set below there is normally a single image; if more came
                // back, the last one would become certificatePath.
                for (int i = 0; i < images.size(); i++) {
                    certificatePath = UriToFileUtils.getPath(context, images.get(i));
                    GlideUtils.loadImage(context, certificatePath, ivCertificate);
                }
            }

            @Override
            public void onPickFailed(PickerError error) {

            }
        };
        // Requests exactly one photo, since only one certificate image is kept.
        AlbumUtils.choosePhoto(context, permissions, camera, 1, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_auth_next;
    }

    @Override
    protected TeacherAuthNextPresenter initPresenter() {
        return new TeacherAuthNextPresenter(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_certificate:
                popSelectPhoto.showPopupWindow();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in order: title, number, photo. The first missing value shows its toast and
        // nothing is sent.
        if (TextUtils.isEmpty(title)) {
            UIUtils.showToast("请输入教师职称");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToast("请输入教师资格证编号");
            return;
        }
        if (TextUtils.isEmpty(certificatePath)) {
            UIUtils.showToast("请选择教师资格证照片");
            return;
        }
        // Reached only when all three values are non-empty; the leading 1 is passed to the
        // presenter unchanged.
        presenter.authSubmit(1, title, code, certificatePath);
    }

    @Override
    public void authSuccess() {
        // 资料已提交，等待审核
        popAuth.showPopupWindow();
    }

    /**
     * Plain launch with no extras; the form always starts empty.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TeacherAuthNextActivity.class));
    }
}
