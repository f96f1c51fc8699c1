/*
 * Completes a profile after registration: avatar, nickname, sex, birthday, city, introduction and
 * introduction pictures. The avatar and the picture grid share one photo popup and one pickPhoto.
 * The selectAvatar flag, set by whichever control opened the popup, decides where the picked
 * photos go. Sex comes from a popup and is kept in sex; the birthday comes from a date dialog and
 * is kept only as tvBirthday's text. submit requires only a nickname and hands everything to the
 * presenter. changeUserInfoSuccess then moves on to interest selection.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.GridPictureAdapter;
import com.ixvera.MiSchoolIpad.contract.NextContract;
import com.ixvera.MiSchoolIpad.pop.PopSelectPhoto;
import com.ixvera.MiSchoolIpad.pop.PopSelectSex;
import com.ixvera.MiSchoolIpad.presenter.NextPresenter;
import com.ixvera.MiSchoolIpad.utils.AlbumUtils;
import com.ixvera.MiSchoolIpad.utils.UriToFileUtils;
import com.ixvera.MiSchoolIpad.widget.GridPictureView;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.GlideUtils;
import com.ixvera.base.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 注册后完善资料：头像、昵称、性别、生日、城市、简介和简介图片；成功后选择兴趣。
 * EditUserInfoActivity 用同一个表单修改资料。
 */
public class NextActivity extends BasicsMVPActivity<NextPresenter> implements NextContract.View, View.OnClickListener {

    ImageView ivAvatar;
    EditText etNickname;
    TextView tvSex;
    TextView tvBirthday;
    EditText etCity;
    EditText etIntroduction;
    GridPictureView gpvPicture;

    /**
     * Shared by the avatar and the grid, so selectAvatar must be set before it is shown.
     */
    PopSelectPhoto popSelectPhoto;
    PopSelectSex popSelectSex;
    /**
     * One RxPermissions instance for this activity, handed to AlbumUtils on each pick.
     */
    private RxPermissions permissions;

    /**
     * 新选的头像本地路径；为空时不改头像
     */
    String avatarPath;
    /**
     * "1" 男 "2" 女，未选为 null
     */
    String sex;
    /**
     * true：选的照片作头像；false：加到简介图片
     */
    private boolean selectAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivAvatar = findViewById(R.id.iv_avatar);
        etNickname = findViewById(R.id.et_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        etCity = findViewById(R.id.et_city);
        etIntroduction = findViewById(R.id.et_introduction);
        gpvPicture = findViewById(R.id.gpv_picture);
        ivAvatar.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        permissions = new RxPermissions(context);
        initPop();
        // The grid's add action clears selectAvatar before opening the popup, so the picked photos
        // go to the grid.
        gpvPicture.setSelectPhotoListener(new GridPictureView.SelectPhotoListener() {
            @Override
            public void selectPhoto() {
                selectAvatar = false;
                popSelectPhoto.showPopupWindow();
            }
        });
    }

    private void initPop() {
        popSelectSex = new PopSelectSex(context);
        popSelectSex.setSelectSexListener(new PopSelectSex.SelectSexListener() {
            @Override
            public void selectBoy() {
                showSex("1");
            }

            @Override
            public void selectGirl() {
                showSex("2");
            }
        });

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
    }

    /**
     * Same path as TeacherAuthActivity: permission, then camera (cropped) or album, then a local file path.
     */
    private void pickPhoto(final boolean camera) {
        // selectAvatar is read when the images arrive, but it was set before the popup opened, so
        // it matches the control that asked. The limit is 1 for the avatar; for the grid it is 9
        // minus the pictures already there, so 4 shown allows 5 more.
        final OnImagePickCompleteListener2 listener = new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> images) {
                for (int i = 0; i < images.size(); i++) {
                    String path = UriToFileUtils.getPath(context, images.get(i));
                    // If several images came back for the avatar, each would overwrite avatarPath
                    // and the last one would win; the limit of 1 keeps that to a single image.
                    if (selectAvatar) {
                        avatarPath = path;
                        GlideUtils.loadImage(context, path, ivAvatar);
                    } else {
                        gpvPicture.addPicture(new GridPictureAdapter.GridPicture(path));
                    }
                }
            }

            @Override
            public void onPickFailed(PickerError error) {

            }
        };
        // 简介图片最多 9 张
        AlbumUtils.choosePhoto(context, permissions, camera, selectAvatar ? 1 : 9 - gpvPicture.getPictureSize(), listener);
    }

    void showSex(String sex) {
        this.sex = sex;
        // Only "1" and "2" have labels; any other value clears the text but is still stored in
        // sex.
        tvSex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_next;
    }

    @Override
    protected NextPresenter initPresenter() {
        return new NextPresenter(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Set before the popup so the result replaces the avatar instead of going to the
                // grid.
                selectAvatar = true;
                popSelectPhoto.showPopupWindow();
                break;
            case R.id.tv_sex:
                popSelectSex.showPopupWindow();
                break;
            case R.id.tv_birthday:
                selectBirthday();
                break;
            case R.id.tv_sure:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void selectBirthday() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on January 1st, thirty years before the current year. The picked date
        // is formatted with a 1-based, zero-padded month, so year 2000, month 0, day 5 becomes
        // "2000-01-05".
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                tvBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR) - 30, Calendar.JANUARY, 1).show();
    }

    private void submit() {
        String nickname = etNickname.getText().toString().trim();
        // The nickname is the only required field. The rest may be empty: avatarPath is null if no
        // new avatar was picked, sex is null if none was chosen, and the birthday is whatever
        // tvBirthday shows.
        if (TextUtils.isEmpty(nickname)) {
            UIUtils.showToast("请输入昵称");
            return;
        }
        // NextPresenter's own order: avatar path, new picture paths, nickname, sex, birthday, city,
        // introduction, two unused values, ids of the pictures already on the server.
        presenter.uploadImageChangeUserInfo(avatarPath, gpvPicture.getSelectPhoto(), nickname, sex,
                tvBirthday.getText().toString(), etCity.getText().toString().trim(),
                etIntroduction.getText().toString().trim(), null, null, gpvPicture.getSelectPhotoIds());
    }

    @Override
    public void changeUserInfoSuccess() {
        // Finishing here means Back from the interest screen does not return to this form.
        InterestActivity.start(context);
        finish();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NextActivity.class));
    }
}
