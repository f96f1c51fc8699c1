/*
 * Checks where StartUpActivity sends the user based only on the saved login, which loginAs sets up
 * without the login screen. startUp builds and creates the launcher and asserts that it finishes
 * itself, so it never stays behind the screen it opens.
 */
package com.ixvera.MiSchoolIpad.account;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Where the launcher sends the user (after a real login and a registration: LoginTest, RegisterTest). */
public class StartUpRoutingTest extends AccountTestBase {

    private StartUpActivity startUp() {
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class).create().get();
        assertTrue(startUp.isFinishing());
        return startUp;
    }

    @Test
    public void noSavedLoginOpensLogin() {
        nextStarted(startUp(), LoginActivity.class);
        // With nothing saved there is no toast, unlike the unapproved case.
        assertNull(lastToast());
    }

    @Test
    public void approvedTeacherOpensMain() {
        loginAs("13800000001");
        nextStarted(startUp(), MainActivity.class);
    }

    @Test
    public void unapprovedLoginToastsAndOpensLogin() {
        // Both accounts with a pending check get the same toast and route, whichever check they
        // lack.
        for (String mobile : new String[]{"13800000002", "13800000003"}) {
            loginAs(mobile);
            StartUpActivity startUp = startUp();
            assertEquals("您还未进行教师认证，如果已经提交资料请等待审核", lastToast());
            nextStarted(startUp, LoginActivity.class);
        }
    }
}
