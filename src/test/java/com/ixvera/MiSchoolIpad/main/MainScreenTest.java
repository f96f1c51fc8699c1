/*
 * Covers MainActivity's tab fragments, its IM login log line and the check reminders. The first
 * test enters from the launcher and expects only the live list fragment at first; each other tab
 * adds one fragment when first chosen, and going back to live reuses its view, ending with five.
 * The second recreates the activity after the messages tab was chosen and expects two restored
 * fragments with only the messages one shown. The third builds the main screen for each account
 * that still lacks a check and follows the reminder pop to the matching check screen.
 */
package com.ixvera.MiSchoolIpad.main;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthNextActivity;
import com.ixvera.MiSchoolIpad.fragment.LiveListFragment;
import com.ixvera.MiSchoolIpad.fragment.MsgListFragment;
import com.ixvera.MiSchoolIpad.fragment.SettingFragment;
import com.ixvera.MiSchoolIpad.fragment.UserCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its tabs, the IM login and the check reminders. */
public class MainScreenTest extends MainTestBase {

    @Test
    public void startUpOpensMainWhoseTabsAreMadeOnceAndKept() {
        loginAs("13800000001");
        // setup takes the launcher through resume, and it still routes the approved account to
        // MainActivity.
        StartUpActivity startUp = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        MainActivity main = nextStarted(startUp, MainActivity.class);

        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        Fragment live = fragments.get(0);
        assertTrue(live instanceof LiveListFragment && live.isVisible());
        // The IM login's success is visible here only as an app_debug log line.
        assertTrue(ShadowLog.getLogsForTag("app_debug").stream().anyMatch(l -> l.msg.contains("IM 登录成功")));

        int[] tabs = {R.id.rb_video, R.id.rb_msg, R.id.rb_user_center, R.id.rb_setting};
        Class<?>[] kinds = {LiveListFragment.class, MsgListFragment.class, UserCenterFragment.class, SettingFragment.class};
        // Tab i adds fragment i+1 after the live one, so the video tab makes two and settings
        // makes five; the view tab returns must be that fragment's own view.
        for (int i = 0; i < tabs.length; i++) {
            View shown = tab(main, tabs[i]);
            fragments = main.getSupportFragmentManager().getFragments();
            assertEquals(i + 2, fragments.size());
            assertTrue(kinds[i].isInstance(fragments.get(i + 1)));
            assertSame(fragments.get(i + 1).getView(), shown);
        }
        // Returning to live creates nothing new and shows the first fragment's view again, so the
        // count stays at five.
        assertSame(live.getView(), tab(main, R.id.rb_live));
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRecreatedMainShowsTheChosenTabOnce() {
        loginAs("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), R.id.rb_msg);
        // After recreation the manager holds live and messages, two in all, and only the tab
        // chosen before is left unhidden, so no duplicate was added.
        MainActivity main = controller.recreate().get();
        idle();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertEquals(2, fragments.size());
        List<Fragment> shown = fragments.stream().filter(f -> !f.isHidden()).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MsgListFragment);
    }

    @Test
    public void aCheckDueIsAskedForOnResume() {
        String[] logins = {"13800000002", "13800000003"};
        String[] texts = {"您尚未进行实名认证，请立即认证", "您尚未进行教师认证，请立即认证"};
        Class<?>[] next = {TeacherAuthActivity.class, TeacherAuthNextActivity.class};
        for (int i = 0; i < 2; i++) {
            // Each pass saves a different account before building, so the reminder comes from a
            // main screen built for that account.
            loginAs(logins[i]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Idling lets the reminder pop appear before it is read.
            idle();
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(texts[i], ((TextView) pop.findViewById(R.id.tv_content)).getText().toString());
            pop.findViewById(R.id.tv_sure).performClick();
            // Confirming starts the check screen at once, so the next started activity is read
            // without waiting.
            assertEquals(next[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
