/*
 * Combines login and registration on one screen and switches between two panels with tab-like
 * headers. Each action reads and trims the text fields, validates them through ValidatorUtils, and
 * only then calls the presenter. Results come back through loginSuccess or registerSuccess, which
 * store the user info and token before navigating. A login whose auth_status is 3 opens
 * MainActivity and signs in to Tencent IM; any other status shows WarnPop, whose buttons open the
 * teacher-auth screens. An RxBus event tagged change_pwd_success also closes the screen.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.MiSchoolIpad.contract.LoginContract;
import com.ixvera.MiSchoolIpad.pop.WarnPop;
import com.ixvera.MiSchoolIpad.presenter.LoginPresenter;
import com.ixvera.MiSchoolIpad.utils.AppInfoUtils;
import com.ixvera.MiSchoolIpad.utils.SoftInputUtils;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.MiSchoolIpad.utils.ValidatorUtils;
import com.ixvera.MiSchoolIpad.widget.VerifyCodeButton;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.UIUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class LoginActivity extends BasicsMVPActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.tv_login_index)
    TextView tvLoginIndex;
    @BindView(R.id.tv_register_index)
    TextView tvRegisterIndex;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_pwd_again)
    EditText etRegisterPwdAgain;
    @BindView(R.id.btn_verify)
    VerifyCodeButton btnVerify;
    @BindView(R.id.et_invite)
    EditText etInvite;

    WarnPop warnPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPop();
    }

    private void initPop() {
        warnPop = new WarnPop(context);
        warnPop.setOnSureListener(new WarnPop.OnSureListener() {
            @Override
            public void sureAuthRealName() {
                TeacherAuthActivity.start(context);
            }

            @Override
            public void sureAuthTeacher() {
                TeacherAuthNextActivity.start(context);
            }
        });
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(context);
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_login_index, R.id.tv_register_index, R.id.tv_forget_pwd, R.id.tv_login,
        R.id.tv_user_argument, R.id.tv_privacy_agreement, R.id.tv_user_argument2, R.id.tv_privacy_agreement2,
        R.id.btn_verify, R.id.tv_next})
    public void onViewClicked(View view) {

        // The keyboard is hidden before any branch runs, so every listed click dismisses it, tab
        // switches included.
        SoftInputUtils.hideSoftInput(context);

        switch (view.getId()) {
            case R.id.tv_login_index:
                selectLogin();
                break;
            case R.id.tv_register_index:
                selectRegister();
                break;
            case R.id.tv_forget_pwd:
                ForgetPwdActivity.start(context);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_user_argument:
            // Both ids in each pair open the same AgreementActivity page.
            case R.id.tv_user_argument2:
                AgreementActivity.start(context, 4);
                break;
            case R.id.tv_privacy_agreement:
            case R.id.tv_privacy_agreement2:
                AgreementActivity.start(context, 5);
                break;
            case R.id.btn_verify:
                getVerify();
                break;
            case R.id.tv_next:
                register();
                break;
        }
    }

    private void getVerify(){
        // The same etPhone field feeds login, registration and verification-code requests.
        String phone = etPhone.getText().toString().trim();

        if(!ValidatorUtils.checkPhone(phone, context))
            return;

        // The timer starts as soon as the phone passes validation and before the request is made,
        // so it runs whatever the request's outcome.
        btnVerify.startTimer();

        presenter.getVerify(phone, 1, null);
    }

    private void selectLogin(){

        llRegister.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);

        // The active tab's text gets #83B928 and the other tab's gets #ff333333; selectRegister
        // swaps the two.
        tvLoginIndex.setTextColor(Color.parseColor("#83B928"));
        tvRegisterIndex.setTextColor(Color.parseColor("#ff333333"));
    }

    private void selectRegister(){
        llRegister.setVisibility(View.VISIBLE);
        llLogin.setVisibility(View.GONE);
        tvLoginIndex.setTextColor(Color.parseColor("#ff333333"));
        tvRegisterIndex.setTextColor(Color.parseColor("#83B928"));
    }

    private void login(){
        String phone = etPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();

        if(!ValidatorUtils.checkPhone(phone, context))
            return;

        if(!ValidatorUtils.checkPwd(pwd, context))
            return;

        presenter.login(phone, pwd);
    }

    private void register(){
        String phone = etPhone.getText().toString().trim();
        String code = etVerify.getText().toString().trim();
        String pwd = etRegisterPwd.getText().toString().trim();
        String pwdAgain = etRegisterPwdAgain.getText().toString().trim();
        String invite = etInvite.getText().toString().trim();

        if(!ValidatorUtils.checkPhone(phone, context))
            return;

        // Only emptiness is checked for the code here; no format check is made.
        if(TextUtils.isEmpty(code)){
            UIUtils.showToast("验证码不能为空");
            return;
        }

        if(!ValidatorUtils.checkPwd(pwd, context))
            return;

        // Each password must pass checkPwd on its own before the equality check, so a mismatch is
        // reported only for two entries that are each acceptable.
        if(!ValidatorUtils.checkPwd(pwdAgain, context))
            return;

        if(!ValidatorUtils.checkPwdEquals(pwd, pwdAgain, context))
            return;

        // The invite code is not validated and may be an empty string. The value from
        // AppInfoUtils.getUUID() is sent along with the form fields.
        presenter.register(phone, code, 1, pwd, AppInfoUtils.getUUID(), invite, null, null, null, null, null, null, null, null);
    }

    @Override
    public void loginSuccess(UserInfoBean bean) {
        // The user info and token are saved before the branch, so they are stored even when the
        // WarnPop path keeps the user on this screen.
        UserInfoUtils.saveUserInfo(context, bean);
        UserInfoUtils.saveUserToken(context, bean.getUser_token());

        // Only status 3 goes on to MainActivity. The IM login starts after MainActivity.start and
        // its result is only logged, so a failed IM login does not block entry.
        if(bean.getAuth_status() == 3){
            MainActivity.start(context);
            loginTXIM(bean.getT_user_id(), bean.getUser_sig());
            finish();
        }else {
            // The status value itself is passed to WarnPop.show.
            warnPop.show(bean.getAuth_status());
        }
    }

    @Override
    public void registerSuccess(UserInfoBean bean) {
        UserInfoUtils.saveUserInfo(context, bean);
        UserInfoUtils.saveUserToken(context, bean.getUser_token());

        // A successful registration goes to NextActivity whatever the bean contains.
        NextActivity.start(context);
        finish();
    }

    /**
     * This overload sits alongside the Context one. A call with an Activity argument resolves
     * here, and both overloads launch the same screen.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * RxBus delivers this event on the main thread, and finish closes the login screen once a
     * password change elsewhere succeeds.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("change_pwd_success")})
    public void changePwdSuccess(String str) {
        finish();
    }

    private void loginTXIM(String userId, String userSig){
        // The IM SDK signs in asynchronously, and both outcomes are only logged under the tag
        // ImLogin.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("ImLogin", "腾讯 IM 登录失败：" + code + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("ImLogin", "腾讯 IM 登录成功");
            }
        });
    }
}
