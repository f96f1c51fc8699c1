/*
 * Tests the interest screen after registration. With two rows tapped, confirm is refused with a
 * toast and no popup. With three, the ids are saved and the real-name popup is shown, and its
 * confirm opens TeacherAuthActivity and closes the interest screen.
 */
package com.ixvera.MiSchoolIpad.account;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.InterestActivity;
import com.ixvera.MiSchoolIpad.activity.NextActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthActivity;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose at least three interests, then the real-name check. */
public class InterestTest extends AccountTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    private void tap(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so layout() runs
        // before any tap.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void threeInterestsAreSavedThenRealNameCheck() {
        NextActivity next = register("13900000021");
        type(next, R.id.et_nickname, "钱老师");
        click(next, R.id.tv_sure);
        InterestActivity interest = awaitStarted(next, InterestActivity.class);
        RecyclerView rv = interest.findViewById(R.id.rv_interest);
        // The rows come from a server reply, so the test waits until at least three exist.
        idleUntil(() -> rv.getAdapter().getItemCount() >= 3);
        layout();

        tap(rv, 0);
        tap(rv, 1);
        click(interest, R.id.tv_sure);
        assertEquals("至少选择三项", lastToast());
        assertFalse(popupShowing());

        tap(rv, 2);
        click(interest, R.id.tv_sure);
        idleUntil(() -> popupShowing() && hasText(popup(), "您尚未进行实名认证，请立即认证"));
        // The three tapped rows are saved as "1,2,3" before the popup appears.
        assertEquals("1,2,3", UserInfoUtils.getUserInfo(context).getInterest());
        clickInPopup(R.id.tv_sure);
        nextStarted(interest, TeacherAuthActivity.class);
        assertTrue(interest.isFinishing());
        // The popup's confirm starts only the auth screen, with nothing queued after it.
        assertNull(shadowOf(interest).peekNextStartedActivity());
    }
}
