/*
 * Opens each people list from the user centre tab and checks its search box, the restore of the
 * full list when the box is cleared, and each row's cancel or follow button against the stub
 * server. Most checks read the adapter count and the loading layout state right after a step.
 * Within a test, each search, clear and removal builds on the list the step before left, so their
 * order matters.
 */
package com.ixvera.MiSchoolIpad.main;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.FindFriendActivity;
import com.ixvera.MiSchoolIpad.activity.MyFansActivity;
import com.ixvera.MiSchoolIpad.activity.MyFollowActivity;
import com.ixvera.MiSchoolIpad.activity.MyFriendActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The people lists, opened from the user centre of 王老师 (seed: the follow, fans and find lists
 * show the 7 other users; friends are 赵小雨 and 陈晨).
 */
public class PeopleListsTest extends MainTestBase {

    /**
     * Each call goes through openMain, so the login and the main screen are built anew before the
     * entry is clicked, and the started activity of the requested class is returned.
     */
    private <T extends Activity> T open(int entry, Class<T> page) {
        MainActivity main = openMain();
        userCenter(main).findViewById(entry).performClick();
        return nextStarted(main, page);
    }

    /**
     * The box is emptied without pressing search. In the follow, fans and friend tests the count
     * is asserted right after this with no idling, so there the restore does not wait for the
     * server; the find-friends test waits for it instead.
     */
    private static void clearSearch(View root) {
        ((EditText) root.findViewById(R.id.et_search_key)).setText("");
    }

    /**
     * The row's tv_cancel view is its action button: it removes the row in the follow, fans and
     * friend lists, and follows the user in the find list.
     */
    private static View cancelOf(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.tv_cancel);
    }

    @Test
    public void myFollowsSearchRestoreAndUnfollow() {
        MyFollowActivity follow = open(R.id.ll_follow, MyFollowActivity.class);
        View root = follow.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.rv_follow);
        // the users the teacher follows, not the fans
        assertEquals(3, rowsWhenLoaded(rv));
        assertEquals("刘洋", text(row(rv, 2), R.id.tv_name));
        // Three rows fit on one page, so the refresh layout refuses a further load-more.
        assertTrue(noMoreData(root));
        // a box typed in and cleared before any search leaves the list
        ((EditText) root.findViewById(R.id.et_search_key)).setText("赵");
        clearSearch(root);
        assertEquals(3, rv.getAdapter().getItemCount());

        // a second search before clearing the box, the last one finding nothing
        search(root, "赵小雨");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        search(root, "无此人");
        idleUntil(() -> "empty".equals(state(root)));
        clearSearch(root);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("content", state(root));
        // After two searches and a clear, the presenter's page must read 1 again.
        assertEquals(1, follow.presenter.getPage());

        // The count drops from 3 to 2 once the unfollow completes.
        cancelOf(rv, 0).performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void myFansSearchAndRemoveTheLastOne() {
        View root = open(R.id.ll_fans, MyFansActivity.class).getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.rv_follow);
        assertEquals(7, rowsWhenLoaded(rv));

        search(root, "无此人");
        idleUntil(() -> "empty".equals(state(root)));
        clearSearch(root);
        assertEquals(7, rv.getAdapter().getItemCount());
        search(root, "周婷");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Removing the only search match leaves zero rows and the empty state. Clearing the box
        // then restores the full list without the removed user: 7 − 1 = 6.
        cancelOf(rv, 0).performClick();
        idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("empty", state(root));
        clearSearch(root);
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void myFansFailedLoadShowsTheErrorThenRetry() {
        MainActivity main = openMain();
        View center = userCenter(main);
        // The server stops after the user centre has loaded, so only the fans list request fails
        // and shows the error state.
        server.stop();
        center.findViewById(R.id.ll_fans).performClick();
        View root = nextStarted(main, MyFansActivity.class).getWindow().getDecorView();
        idleUntil(() -> "error".equals(state(root)));
        // restartServer reuses the old port and logs in again. Retry then reloads all 7 rows, and
        // the layout returns to content.
        restartServer();
        retry(root);
        assertEquals(7, rowsWhenLoaded(root.findViewById(R.id.rv_follow)));
        assertEquals("content", state(root));
    }

    @Test
    public void myFriendsSearchAndRemoveUntilEmpty() {
        MyFriendActivity friends = open(R.id.ll_friend, MyFriendActivity.class);
        View root = friends.getWindow().getDecorView();
        // The friend screen shares the rv_follow list id with the follow and fans screens, and its
        // title text is checked here.
        assertEquals("我的好友", text(root, R.id.tv_title));
        RecyclerView rv = root.findViewById(R.id.rv_follow);
        assertEquals(2, rowsWhenLoaded(rv));
        ((EditText) root.findViewById(R.id.et_search_key)).setText("陈");
        clearSearch(root);
        assertEquals(2, rv.getAdapter().getItemCount());

        // two searches, then the one found is removed: clearing the box restores the rest once
        search(root, "陈");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        search(root, "陈晨");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        cancelOf(rv, 0).performClick();
        idleUntil(() -> "empty".equals(state(root)));
        // The clear after removing the narrowed match restores only the friend who is left (2 − 1
        // = 1), not the one removed.
        clearSearch(root);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("赵小雨", text(row(rv, 0), R.id.tv_name));
        assertEquals(1, friends.presenter.getPage());

        // With no search active, removing the last friend leaves zero rows and the empty state.
        cancelOf(rv, 0).performClick();
        idleUntil(() -> "empty".equals(state(root)));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void findFriendsSearchAndFollow() {
        View root = open(R.id.ll_find_friend, FindFriendActivity.class).getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.rv_friend);
        assertEquals(7, rowsWhenLoaded(rv));

        search(root, "杨帆");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Before the follow, the button shows 关注; after the click, the same row's button changes
        // to 已关注.
        assertEquals("关注", text(row(rv, 0), R.id.tv_cancel));
        cancelOf(rv, 0).performClick();
        idleUntil(() -> "已关注".equals(text(row(rv, 0), R.id.tv_cancel)));

        search(root, "无此人");
        idleUntil(() -> "empty".equals(state(root)));
        clearSearch(root);
        // Unlike the other lists, this restore is awaited with idleUntil before the count is read.
        idleUntil(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("content", state(root));

        // a follow the server refuses (the account signed in now is 赵小雨 herself) changes nothing
        search(root, "赵小雨");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The account is switched while the screen stays open, so the next follow goes out as the
        // newly signed-in user. The server refuses it, and the row keeps its earlier label.
        loginAs("13800000004");
        cancelOf(rv, 0).performClick();
        idleUntil(() -> "不能关注自己".equals(lastToast()));
        assertEquals("已关注", text(row(rv, 0), R.id.tv_cancel));
    }
}
