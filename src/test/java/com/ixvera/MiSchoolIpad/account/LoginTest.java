/*
 * Drives the login tab of LoginActivity against the test server for four cases: an approved
 * account, two accounts that still lack a check, a wrong password, and input refused on the
 * device. Each test opens a new login screen and reads the saved login back through UserInfoUtils.
 * Steps that wait on a server reply use idleUntil or awaitStarted, while local validation toasts
 * are asserted right after the submit.
 */
package com.ixvera.MiSchoolIpad.account;

import android.content.Context;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthNextActivity;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in on the login tab. */
public class LoginTest extends AccountTestBase {

    /**
     * Application context used for every UserInfoUtils read in this class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void approvedTeacherLandsOnMainAndStaysLoggedIn() {
        LoginActivity login = openLogin();
        login(login, "13800000001", "a123456");
        awaitStarted(login, MainActivity.class);
        // The login screen finishes on success, so Back cannot return to it; the stored nickname
        // shows the server's user record was saved.
        assertTrue(login.isFinishing());
        assertEquals("王老师", UserInfoUtils.getUserInfo(context).getUser_nickname());

        // the launcher now goes straight to the main screen
        nextStarted(Robolectric.buildActivity(StartUpActivity.class).create().get(), MainActivity.class);
    }

    @Test
    public void pendingChecksShowWarnPopLeadingToTheCheck() {
        LoginActivity login = openLogin();
        login(login, "13800000002", "a123456");
        // This login succeeds but the account still needs a check, so the user is saved as logged
        // in and a pop asks for the real-name check instead of opening the main screen.
        idleUntil(this::popupShowing);
        assertTrue(UserInfoUtils.isLogin(context));
        assertTrue(hasText(popup(), "您尚未进行实名认证，请立即认证"));
        clickInPopup(R.id.tv_sure);
        nextStarted(login, TeacherAuthActivity.class);
        // Unlike the approved case the login screen stays open, which lets the same instance log
        // in the second account below.
        assertFalse(login.isFinishing());

        login(login, "13800000003", "a123456");
        // The wait also matches the text, because the first account's pop could still count as the
        // latest showing one.
        idleUntil(() -> popupShowing() && hasText(popup(), "您尚未进行教师认证，请立即认证"));
        clickInPopup(R.id.tv_sure);
        nextStarted(login, TeacherAuthNextActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndSavesNothing() {
        LoginActivity login = openLogin();
        login(login, "13800000001", "a654321");
        // The message comes from the server reply, so the test waits for that toast rather than
        // asserting at once.
        idleUntil(() -> "密码错误".equals(lastToast()));
        assertFalse(UserInfoUtils.isLogin(context));
        // Nothing is queued to start, so a failed login neither saves the user nor leaves the
        // screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLogin();
        login(login, "", "a123456");
        assertEquals("请输入手机号", lastToast());
        // Ten digits starting with 2 are not empty but fail the format check, giving the second
        // message.
        login(login, "2380000000", "a123456");
        assertEquals("请输入正确的手机号", lastToast());
        login(login, "13800000001", "");
        assertEquals("请输入密码", lastToast());
        // None of the three refusals reached the server, so no screen opened and no login was
        // saved.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(UserInfoUtils.isLogin(context));
    }
}
