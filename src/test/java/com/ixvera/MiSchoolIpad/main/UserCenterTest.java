/*
 * Checks the user centre tab's header and counters against the seed. It then clicks each entry in
 * turn and reads, from the main activity's shadow, which activity each click started. The
 * teacher-auth entry starts nothing and only shows a toast.
 */
package com.ixvera.MiSchoolIpad.main;

import android.content.Intent;
import android.view.View;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.AgreementActivity;
import com.ixvera.MiSchoolIpad.activity.ContactActivity;
import com.ixvera.MiSchoolIpad.activity.EditUserInfoActivity;
import com.ixvera.MiSchoolIpad.activity.FindFriendActivity;
import com.ixvera.MiSchoolIpad.activity.HelpActivity;
import com.ixvera.MiSchoolIpad.activity.MyFansActivity;
import com.ixvera.MiSchoolIpad.activity.MyFollowActivity;
import com.ixvera.MiSchoolIpad.activity.MyFriendActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre of 王老师 (seed: follows 3 users, has 5 fans, 2 of them friends,
 * 7 other users).
 */
public class UserCenterTest extends MainTestBase {

    @Test
    public void showsTheNumbersAndOpensEachEntry() {
        MainActivity main = openMain();
        View root = userCenter(main);
        assertEquals("王老师", text(root, R.id.tv_user_name));
        assertEquals("金牌讲师", text(root, R.id.tv_grade));
        assertEquals("我的关注（3）", text(root, R.id.tv_follow_num));
        assertEquals("我的粉丝（5）", text(root, R.id.tv_fans_num));
        assertEquals("我的好友（2）", text(root, R.id.tv_friend_num));
        assertEquals("发现好友（7）", text(root, R.id.tv_find_friend));

        // entries and pages are parallel arrays, so entries[i] must open pages[i]. The statement
        // and about rows both open AgreementActivity, which is why one class appears twice among
        // the nine.
        int[] entries = {R.id.ll_follow, R.id.ll_fans, R.id.ll_friend, R.id.ll_find_friend, R.id.ll_help,
                R.id.ll_statement, R.id.ll_about, R.id.ll_contact, R.id.tv_edit_user_info};
        Class<?>[] pages = {MyFollowActivity.class, MyFansActivity.class, MyFriendActivity.class, FindFriendActivity.class,
                HelpActivity.class, AgreementActivity.class, AgreementActivity.class, ContactActivity.class, EditUserInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
        }

        root.findViewById(R.id.ll_teacher_auth).performClick();
        assertEquals("您已完成教师认证", lastToast());
        // Null here shows that the loop consumed every earlier intent and that the auth click
        // queued none.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
