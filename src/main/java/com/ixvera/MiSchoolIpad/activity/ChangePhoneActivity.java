/*
 * Binds a new mobile number to the account. The code button validates the number, starts its
 * countdown and asks the presenter to send a code. The confirm button validates the number and
 * code and calls changePhone. On success, changePhoneSuccess writes the submitted number into the
 * saved user and closes the screen.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.MiSchoolIpad.contract.ChangePhoneContract;
import com.ixvera.MiSchoolIpad.presenter.ChangePhonePresenter;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.MiSchoolIpad.utils.ValidatorUtils;
import com.ixvera.MiSchoolIpad.widget.VerifyCodeButton;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.UIUtils;

/**
 * 更换手机号: the new number and the code sent to it; on success the saved user gets the new number.
 */
public class ChangePhoneActivity extends BasicsMVPActivity<ChangePhonePresenter> implements ChangePhoneContract.View, View.OnClickListener {

    EditText etPhone;
    EditText etVerify;
    VerifyCodeButton btnVerify;

    /**
     * Set on each confirm so changePhoneSuccess stores the number that was submitted, even if the
     * field was edited afterwards.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_phone);
        etVerify = findViewById(R.id.et_verify);
        btnVerify = findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected ChangePhonePresenter initPresenter() {
        return new ChangePhonePresenter(context);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePhoneActivity.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                getVerify();
                break;
            case R.id.tv_sure:
                changePhone();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getVerify() {
        // This local shadows the field, so asking for a code never changes the number saved on
        // success.
        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.checkPhone(phone, context))
            return;
        // The countdown starts as soon as the number passes validation, before the send request
        // returns.
        btnVerify.startTimer();
        presenter.getVerifyCode(phone);
    }

    private void changePhone() {
        phone = etPhone.getText().toString().trim();
        String code = etVerify.getText().toString().trim();
        // The number is checked before the code, so an invalid number is reported first.
        if (!ValidatorUtils.checkPhone(phone, context))
            return;
        // Only emptiness is checked here; the code's correctness is decided by the changePhone
        // request.
        if (TextUtils.isEmpty(code)) {
            UIUtils.showToast("验证码不能为空");
            return;
        }
        // The presenter passes its arguments on in Api order: mobile, code, step, type. This form
        // is the second step only (bind the new number); 4 is the type its code was asked with.
        presenter.changePhone(phone, code, "2", 4);
    }

    @Override
    public void changePhoneSuccess() {
        // The whole stored user is read, changed in one field and saved back, so its other fields
        // keep their values.
        UserInfoBean user = UserInfoUtils.getUserInfo(context);
        user.setMobile(phone);
        UserInfoUtils.saveUserInfo(context, user);
        UIUtils.showToast("手机号修改成功");
        finish();
    }
}
