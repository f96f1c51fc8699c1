/*
 * Checks the login state UserInfoUtils keeps in shared preferences. Login needs both a saved user
 * and a non-empty token, the saved user reads back with its fields, and exitLogin clears both.
 * Robolectric gives each test a fresh application, so storage starts empty.
 */
package com.ixvera.MiSchoolIpad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvera.MiSchoolIpad.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginNeedsTokenAndUserAndExitClearsBoth() {
        assertFalse(UserInfoUtils.isLogin(context));
        assertNull(UserInfoUtils.getUserInfo(context));

        UserInfoBean bean = new UserInfoBean();
        bean.setMobile("13800000001");
        bean.setAuth_status(3);
        UserInfoUtils.saveUserInfo(context, bean);
        assertFalse(UserInfoUtils.isLogin(context)); // no token yet
        // An empty token counts the same as no token at all.
        UserInfoUtils.saveUserToken(context, "");
        assertFalse(UserInfoUtils.isLogin(context));

        UserInfoUtils.saveUserToken(context, "tok");
        assertTrue(UserInfoUtils.isLogin(context));
        // Both fields set before saving read back unchanged, so the whole bean is stored, not just
        // the mobile number.
        assertEquals("13800000001", UserInfoUtils.getUserInfo(context).getMobile());
        assertEquals(3, UserInfoUtils.getUserInfo(context).getAuth_status());
        // the token sits where RetrofitFactory reads it
        assertEquals("tok", context.getSharedPreferences("weixuetang", Context.MODE_PRIVATE).getString("userToken", null));

        // Logging out removes the saved user as well as the token, so getUserInfo returns null
        // again.
        UserInfoUtils.exitLogin(context);
        assertFalse(UserInfoUtils.isLogin(context));
        assertNull(UserInfoUtils.getUserInfo(context));
    }
}
