/*
 * Covers the register tab of LoginActivity: requesting a verification code, submitting the code
 * and passwords, and the refusals raised locally and by the server. registerPanel opens the login
 * screen, switches to the register tab and types the mobile number, so each test starts from the
 * same filled panel. The code a test types comes from the test server's record of the last code
 * issued for that number, which is why tests wait for that record first. A successful registration
 * stores a logged-in user with auth status 1, and the launcher then treats that account as not yet
 * approved.
 */
package com.ixvera.MiSchoolIpad.account;

import android.content.Context;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register on the register tab, then the profile screen. */
public class RegisterTest extends AccountTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    private LoginActivity registerPanel(String mobile) {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register_index);
        type(login, R.id.et_phone, mobile);
        return login;
    }

    @Test
    public void registerWithCodeOpensProfileAndLauncherAsksForTheChecks() {
        LoginActivity login = registerPanel("13900000001");
        TextView verify = login.findViewById(R.id.btn_verify);
        click(login, R.id.btn_verify);
        // the button counts down while the code is on its way
        assertFalse(verify.isEnabled());
        // The label ends with a seconds suffix whose leading number keeps changing, so only the
        // ending is matched.
        assertTrue(verify.getText().toString().endsWith("s后重新获取"));
        // Until the server has issued the code, lastVerifyCode returns null, so reading it any
        // earlier would type nothing useful.
        idleUntil(() -> server.lastVerifyCode("13900000001") != null);

        type(login, R.id.et_verify, server.lastVerifyCode("13900000001"));
        type(login, R.id.et_register_pwd, "b123456");
        type(login, R.id.et_register_pwd_again, "b123456");
        type(login, R.id.et_invite, "abc");
        click(login, R.id.tv_next);
        assertNotNull(awaitStarted(login, com.ixvera.MiSchoolIpad.activity.NextActivity.class));
        assertTrue(login.isFinishing());
        assertTrue(UserInfoUtils.isLogin(context));
        // Registration logs the user in at once with auth status 1, a value the launcher below
        // does not route to the main screen.
        assertEquals(1, UserInfoUtils.getUserInfo(context).getAuth_status());

        // a new account still needs its checks: the launcher says so and opens login
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class).create().get();
        // The toast is asserted straight after create, with no idling, so the launcher decides
        // from the saved user during create.
        assertEquals("您还未进行教师认证，如果已经提交资料请等待审核", lastToast());
        nextStarted(startUp, LoginActivity.class);
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        LoginActivity login = registerPanel("13900000002");
        type(login, R.id.et_verify, "123456");
        type(login, R.id.et_register_pwd, "b123456");
        // The second password has one extra digit, so the mismatch is caught on the device.
        type(login, R.id.et_register_pwd_again, "b1234567");
        click(login, R.id.tv_next);
        assertEquals("两次输入的密码不一致", lastToast());

        // With the code cleared, the empty-code message appears even though the passwords still
        // differ, so the code check runs before the password comparison.
        type(login, R.id.et_verify, "");
        click(login, R.id.tv_next);
        assertEquals("验证码不能为空", lastToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void wrongVerifyCodeShowsServerMessage() {
        LoginActivity login = registerPanel("13900000003");
        click(login, R.id.btn_verify);
        idleUntil(() -> server.lastVerifyCode("13900000003") != null);
        // Picks a code sure to differ from the issued one: 000000, or 111111 if 000000 was issued.
        String wrong = server.lastVerifyCode("13900000003").equals("000000") ? "111111" : "000000";
        type(login, R.id.et_verify, wrong);
        type(login, R.id.et_register_pwd, "b123456");
        type(login, R.id.et_register_pwd_again, "b123456");
        click(login, R.id.tv_next);
        // This refusal comes from the server, so the test waits for the toast.
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(UserInfoUtils.isLogin(context));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
