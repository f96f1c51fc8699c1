/*
 * Opens the help and contact screens from the user-centre tab of MainActivity and reads their
 * views through each started activity's decor view. Help lists five seeded entries whose content
 * stays hidden until a row is tapped; one tap expands only that row and a second collapses it.
 * Contact is opened with the server stopped, so it lands in its error state. After the server
 * restarts and retry is pressed, it shows the contact details.
 */
package com.ixvera.MiSchoolIpad.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.ContactActivity;
import com.ixvera.MiSchoolIpad.activity.HelpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Help (seed: 5 entries) and contact us, from the user centre. */
public class HelpContactTest extends MainTestBase {

    @Test
    public void helpEntriesOpenAndClose() {
        MainActivity main = openMain();
        userCenter(main).findViewById(R.id.ll_help).performClick();
        View root = nextStarted(main, HelpActivity.class).getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.rv_content);
        assertEquals(5, rowsWhenLoaded(rv));
        assertEquals("如何开始直播？", text(row(rv, 0), R.id.tv_title));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_content).getVisibility());

        row(rv, 0).performClick();
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_content).getVisibility());
        // The second row stays collapsed, so expanding applies to the tapped row only.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_content).getVisibility());
        row(rv, 0).performClick();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void contactShowsItsDataAfterAFailedLoadAndRetry() {
        MainActivity main = openMain();
        View center = userCenter(main);
        // The server stops before the click so the contact screen's first load fails.
        server.stop();
        center.findViewById(R.id.ll_contact).performClick();
        View root = nextStarted(main, ContactActivity.class).getWindow().getDecorView();
        // The page state is compared as a string: error here, content after the retry.
        idleUntil(() -> "error".equals(state(root)));

        restartServer();
        retry(root);
        idleUntil(() -> "content".equals(state(root)));
        assertEquals("工作时间：周一至周五 9:00-18:00", text(root, R.id.tv_work_time));
        assertEquals("客服电话：400-800-1234", text(root, R.id.tv_service_phone));
        assertEquals("客服微信：kefu_service", text(root, R.id.tv_service_code));
    }
}
