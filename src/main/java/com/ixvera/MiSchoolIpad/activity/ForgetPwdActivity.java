/*
 * Collects a phone number, an SMS code and a new password typed twice, checks them locally, and
 * passes them to the presenter. The presenter reports success through changePwdSuccess, which
 * stores the returned user and token, posts an event, and then either opens the main screen or
 * shows warnPop, depending on the auth status. The code request and the submit go through the same
 * onClick switch. WarnPop's two confirm callbacks open the matching auth screen and close this
 * one.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.LoginResponseBean;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.MiSchoolIpad.config.CommentConfig;
import com.ixvera.MiSchoolIpad.contract.ForgetPwdContract;
import com.ixvera.MiSchoolIpad.pop.WarnPop;
import com.ixvera.MiSchoolIpad.presenter.ForgetPwdPresenter;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.MiSchoolIpad.utils.ValidatorUtils;
import com.ixvera.MiSchoolIpad.widget.VerifyCodeButton;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.UIUtils;
import com.hwangjr.rxbus.RxBus;

/**
 * 忘记密码：手机号、验证码、新密码两次；成功后保存返回的登录信息，关闭登录页，然后和登录成功一样继续。
 */
public class ForgetPwdActivity extends BasicsMVPActivity<ForgetPwdPresenter> implements ForgetPwdContract.View, View.OnClickListener {

    /**
     * Form views are looked up once in onCreate and only read when a button is clicked.
     */
    EditText etPhone;
    EditText etVerify;
    EditText etPwd;
    EditText etPwdAgain;
    VerifyCodeButton btnVerify;

    /**
     * Shown by changePwdSuccess when the account is not at auth status 3; its confirm callbacks
     * lead to the real-name or the teacher auth screen.
     */
    WarnPop warnPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_phone);
        etVerify = findViewById(R.id.et_verify);
        etPwd = findViewById(R.id.et_pwd);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        btnVerify = findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // Built once here so that changePwdSuccess can reuse the same popup and its listener.
        warnPop = new WarnPop(context);
        warnPop.setOnSureListener(new WarnPop.OnSureListener() {
            @Override
            public void sureAuthRealName() {
                TeacherAuthActivity.start(context);
                finish();
            }

            @Override
            public void sureAuthTeacher() {
                TeacherAuthNextActivity.start(context);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                String phone = etPhone.getText().toString().trim();
                if (!ValidatorUtils.checkPhone(phone, context))
                    return;
                // The countdown starts only after the phone passes validation, so a bad number
                // does not lock the button; it starts before the request is sent and does not wait
                // for the result.
                btnVerify.startTimer();
                // 找回密码的验证码类型为 2
                presenter.getVerify(phone, 2, null);
                break;
            case R.id.tv_sure:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etVerify.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwdAgain = etPwdAgain.getText().toString().trim();

        // Checks run in order: phone, code, each password, then the match. The first failure ends
        // the submit, so an empty code, for example, shows a toast and sends nothing.
        if (!ValidatorUtils.checkPhone(phone, context))
            return;
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToast("验证码不能为空");
            return;
        }
        // Both entries are checked on their own before they are compared, so a repeat entry that
        // fails the rules is caught even if the first entry passes.
        if (!ValidatorUtils.checkPwd(pwd, context) || !ValidatorUtils.checkPwd(pwdAgain, context))
            return;
        if (!ValidatorUtils.checkPwdEquals(pwd, pwdAgain, context))
            return;

        // The presenter hands its arguments straight to Api.forgetPwd(password, mobile, code).
        presenter.forgetPwd(pwd, phone, code);
    }

    @Override
    public void changePwdSuccess(LoginResponseBean data) {
        // The response is expected to carry a user object; its status and token are read from it
        // below.
        UserInfoBean bean = data.getUserinfo();
        UserInfoUtils.saveUserInfo(context, bean);
        // The token is stored separately from the rest of the user info.
        UserInfoUtils.saveUserToken(context, bean.getUser_token());
        // 关闭登录页
        RxBus.get().post("change_pwd_success", CommentConfig.EventType.NULL_EVENT);

        // 与登录成功相同：认证通过进入首页（首页 onResume 登录 IM），否则提示去认证
        if (bean.getAuth_status() == 3) {
            // Only status 3 goes straight to the main screen. Any other value is handed to
            // warnPop.show, which chooses the prompt, and this screen stays open.
            MainActivity.start(context);
            finish();
        } else {
            warnPop.show(bean.getAuth_status());
        }
    }

    /**
     * Plain launch with no extras; the form always starts empty.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPwdActivity.class));
    }
}
