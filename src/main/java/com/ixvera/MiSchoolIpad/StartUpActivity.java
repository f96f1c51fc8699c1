/*
 * Routes at launch without a layout: only a logged-in user with auth status 3 goes to
 * MainActivity; everyone else goes to LoginActivity, logged-in users first seeing a toast that
 * teacher certification is missing or pending.
 */
package com.ixvera.MiSchoolIpad;

import android.app.Activity;
import android.os.Bundle;

import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.utils.UIUtils;

public class StartUpActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已登录且教师认证通过才进入首页
        if (UserInfoUtils.isLogin(this) && UserInfoUtils.getUserInfo(this).getAuth_status() == 3) {
            MainActivity.start(this);
        } else {
            if (UserInfoUtils.isLogin(this)) UIUtils.showToast("您还未进行教师认证，如果已经提交资料请等待审核");
            LoginActivity.start(this);
        }
        // Finishing here keeps this screen off the back stack, so Back from the next screen does
        // not return to it.
        finish();
    }
}
