/*
 * Tests the forgot-password screen. askCode opens it from login, requests a code and waits until
 * the server has recorded one for the mobile. submit fills the code and both password fields and
 * confirms. One case checks that a good reset logs in, closes both screens and leaves only the new
 * password working. The other checks that a mismatch or a wrong code changes nothing.
 */
package com.ixvera.MiSchoolIpad.account;

import android.content.Context;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.ForgetPwdActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset the password from "forgot password". */
public class ForgetPwdTest extends AccountTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    private ForgetPwdActivity askCode(LoginActivity login, String mobile) {
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = nextStarted(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, mobile);
        click(forget, R.id.btn_verify);
        // The code is read from the server. Waiting for it also shows that the send request
        // arrived.
        idleUntil(() -> server.lastVerifyCode(mobile) != null);
        return forget;
    }

    private void submit(ForgetPwdActivity forget, String code, String pwd, String again) {
        type(forget, R.id.et_verify, code);
        type(forget, R.id.et_pwd, pwd);
        type(forget, R.id.et_pwd_again, again);
        click(forget, R.id.tv_sure);
    }

    @Test
    public void resetSavesLoginClosesLoginScreenAndOpensMain() {
        LoginActivity login = openLogin();
        ForgetPwdActivity forget = askCode(login, "13800000001");
        submit(forget, server.lastVerifyCode("13800000001"), "c123456", "c123456");
        awaitStarted(forget, MainActivity.class);
        assertTrue(forget.isFinishing());
        assertTrue(login.isFinishing()); // "change_pwd_success" on RxBus
        assertTrue(UserInfoUtils.isLogin(context));
        assertEquals("13800000001", UserInfoUtils.getUserInfo(context).getMobile());

        // the new password is the one that works now
        UserInfoUtils.exitLogin(context);
        LoginActivity again = openLogin();
        login(again, "13800000001", "a123456");
        // The old seed password must now be refused.
        idleUntil(() -> "密码错误".equals(lastToast()));
        login(again, "13800000001", "c123456");
        awaitStarted(again, MainActivity.class);
    }

    @Test
    public void wrongCodeOrMismatchIsRefused() {
        LoginActivity login = openLogin();
        ForgetPwdActivity forget = askCode(login, "13800000002");
        submit(forget, server.lastVerifyCode("13800000002"), "c123456", "c1234567");
        // The toast is checked with no wait, so the mismatch must be caught before any request is
        // sent.
        assertEquals("两次输入的密码不一致", lastToast());

        // Picks a code that cannot match: if the real code is 000000 this gives 111111, otherwise
        // 000000.
        String wrong = server.lastVerifyCode("13800000002").equals("000000") ? "111111" : "000000";
        submit(forget, wrong, "c123456", "c123456");
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(UserInfoUtils.isLogin(context));
        assertFalse(login.isFinishing());
        // peek leaves the list unchanged; null means no screen was started after either refusal.
        assertNull(shadowOf(forget).peekNextStartedActivity());
    }
}
