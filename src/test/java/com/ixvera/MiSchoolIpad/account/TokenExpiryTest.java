package com.ixvera.MiSchoolIpad.account;

import android.content.Context;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A reply with code -201 clears the saved login, opens the login screen and closes the main screen. */
public class TokenExpiryTest extends AccountTestBase {

    @Test
    public void expiredTokenSendsTheUserBackToLogin() {
        Context context = RuntimeEnvironment.getApplication();
        loginAs("13800000001");
        // the server no longer knows the saved token
        UserInfoUtils.saveUserToken(context, "expired");

        MainActivity main = nextStarted(Robolectric.buildActivity(StartUpActivity.class).create().get(), MainActivity.class);
        // the live tab's first request is answered with -201
        idleUntil(main::isFinishing);
        // A -201 reply clears the whole saved login, not just the token.
        assertFalse(UserInfoUtils.isLogin(context));
        assertEquals("登录已过期", lastToast());
        nextStarted(main, LoginActivity.class);
    }
}
