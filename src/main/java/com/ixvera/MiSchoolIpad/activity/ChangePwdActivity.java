/*
 * Changes the login password. The confirm button reads the three fields and runs the checks: each
 * password through checkPwd, then the two new ones for equality. If all pass, it sends all three
 * to the presenter; changePwdSuccess shows a toast and closes.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.contract.ChangePwdContract;
import com.ixvera.MiSchoolIpad.presenter.ChangePwdPresenter;
import com.ixvera.MiSchoolIpad.utils.ValidatorUtils;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.UIUtils;

/**
 * 修改密码: old password, then the new one twice.
 */
public class ChangePwdActivity extends BasicsMVPActivity<ChangePwdPresenter> implements ChangePwdContract.View, View.OnClickListener {

    EditText etOldPwd;
    EditText etNewPwd;
    EditText etNewPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etNewPwdAgain = findViewById(R.id.et_new_pwd_again);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected ChangePwdPresenter initPresenter() {
        return new ChangePwdPresenter(context);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePwdActivity.class));
    }

    @Override
    public void onClick(View view) {
        // Back closes without any checks; every other click registered here is the confirm button.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Values are trimmed, so " abc " is checked and sent as "abc".
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String newPwdAgain = etNewPwdAgain.getText().toString().trim();
        // || short-circuits, so the checks stop at the first failure; an invalid old password
        // means the new ones are not checked.
        if (!ValidatorUtils.checkPwd(oldPwd, context) || !ValidatorUtils.checkPwd(newPwd, context)
                || !ValidatorUtils.checkPwd(newPwdAgain, context)
                || !ValidatorUtils.checkPwdEquals(newPwd, newPwdAgain, context))
            return;
        // The repeat goes to the presenter too, though it is already known to equal newPwd.
        presenter.changePwd(oldPwd, newPwd, newPwdAgain);
    }

    @Override
    public void changePwdSuccess() {
        UIUtils.showToast("密码修改成功");
        finish();
    }
}
