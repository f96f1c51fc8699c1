/*
 * Reuses the NextActivity form to edit the profile. After the parent's onCreate builds the form,
 * this class retitles it and fills each field from the saved user. It also puts already uploaded
 * pictures into the grid with their server ids. On save, the inherited flow calls
 * changeUserInfoSuccess, which only shows a toast and closes.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.GridPictureAdapter;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.utils.GlideUtils;
import com.ixvera.base.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑资料：NextActivity 的表单，先填入保存的资料，保存后回到个人中心。
 */
public class EditUserInfoActivity extends NextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent must run first, because ivAvatar, etNickname, gpvPicture and the other fields
        // used below are inherited from it.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("编辑资料");
        ((TextView) findViewById(R.id.tv_sure)).setText("保存");

        UserInfoBean user = UserInfoUtils.getUserInfo(context);
        GlideUtils.loadImage(context, user.getHead_img_url(), ivAvatar);
        etNickname.setText(user.getUser_nickname());
        // A sex of 0 is passed as null and any other value as its digits, so 2 becomes "2".
        showSex(user.getSex() == 0 ? null : user.getSex() + "");
        tvBirthday.setText(user.getBirth_year());
        etCity.setText(user.getProvince());
        etIntroduction.setText(user.getIntroduction());

        // Pictures already on the server keep their url and id; only their ids are sent again.
        List<String> urls = user.getIntroduction_img_url();
        String ids = user.getIntroduction_img();
        if (urls != null && !TextUtils.isEmpty(ids)) {
            // URLs and ids are paired by index, and the loop stops at the shorter list: three URLs
            // with ids "11,12" give two pictures.
            String[] idArr = ids.split(",");
            List<GridPictureAdapter.GridPicture> pictures = new ArrayList<>();
            for (int i = 0; i < urls.size() && i < idArr.length; i++) {
                // The null path marks a picture with no local file; its URL is for display and
                // imgId is what gets resent.
                GridPictureAdapter.GridPicture picture = new GridPictureAdapter.GridPicture(null);
                picture.setUrl(urls.get(i));
                picture.setImgId(idArr[i]);
                pictures.add(picture);
            }
            gpvPicture.addPictures(pictures);
        }
    }

    @Override
    public void changeUserInfoSuccess() {
        // NextPresenter has already saved the server's copy of the user
        UIUtils.showToast("保存成功");
        finish();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EditUserInfoActivity.class));
    }
}
