/*
 * Drives the message tab against the stub server. The list first shows one page, a load-more
 * fetches the rest, and clicking a row opens the message's details screen. The second test stops
 * the server before opening the details, so the details screen's loading layout shows its error
 * state. It then restarts the server on the same port with a fresh login and presses retry.
 */
package com.ixvera.MiSchoolIpad.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.MsgDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message tab (seed: 13 messages) and a message's details. */
public class MsgTest extends MainTestBase {

    @Test
    public void messagesPageAndOpenTheirDetails() {
        MainActivity main = openMain();
        View root = tab(main, R.id.rb_msg);
        RecyclerView rv = root.findViewById(R.id.rv_msg);
        // The first page holds 10 rows. With 13 seeded messages, the load-more below adds the
        // other 3, and noMoreData must then report the last page.
        assertEquals(10, rowsWhenLoaded(rv));
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        settle();
        idleUntil(() -> rv.getAdapter().getItemCount() == 13);
        assertTrue(noMoreData(root));

        // Position 1 is the second message, and its details title is checked against the seeded
        // text.
        row(rv, 1).performClick();
        MsgDetailsActivity details = nextStarted(main, MsgDetailsActivity.class);
        View content = details.getWindow().getDecorView();
        idleUntil(() -> "content".equals(state(content)));
        assertEquals("新增粉丝", text(content, R.id.tv_title));
        assertTrue(text(content, R.id.tv_content).length() > 0);
        assertTrue(text(content, R.id.tv_time).length() > 0);
    }

    @Test
    public void failedDetailsShowTheErrorThenRetry() {
        MainActivity main = openMain();
        View root = tab(main, R.id.rb_msg);
        RecyclerView rv = root.findViewById(R.id.rv_msg);
        rowsWhenLoaded(rv);
        // The server stops only after the list has loaded, so only the details request fails.
        server.stop();
        row(rv, 0).performClick();
        View content = nextStarted(main, MsgDetailsActivity.class).getWindow().getDecorView();
        idleUntil(() -> "error".equals(state(content)));

        restartServer();
        retry(content);
        idleUntil(() -> "content".equals(state(content)));
        assertEquals("课程提醒", text(content, R.id.tv_title));
    }
}
