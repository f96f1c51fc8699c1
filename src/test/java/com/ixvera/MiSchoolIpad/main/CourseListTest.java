package com.ixvera.MiSchoolIpad.main;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.BlackboardActivity;
import com.ixvera.MiSchoolIpad.adapter.LiveCourseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live and video course tabs (seed: 14 live lessons, 10 not ended, the
 * first of them 105; 5 video lessons).
 */
public class CourseListTest extends MainTestBase {

    @Test
    public void liveCoursesPageSearchSortAndStart() {
        MainActivity main = openMain();
        View root = main.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView rv = root.findViewById(R.id.rv_course);
        LiveCourseAdapter adapter = (LiveCourseAdapter) rv.getAdapter();
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // The first page holds the 10 lessons not ended.
        assertEquals(10, rowsWhenLoaded(rv));

        // a lesson not ended: confirm, open, permissions, then the blackboard
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Lesson 105 is the first not ended, so row 0 can be started.
        assertEquals("105", adapter.getItem(0).getLive_id());
        row(rv, 0).performClick();
        idle();
        // Confirms the start popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BlackboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // load more reaches the short last page, pull to refresh goes back to page 1
        refresh.autoLoadMore();
        settle();
        // Load more goes from 10 rows to all 14. The second page is short, so no more data is
        // reported.
        idleUntil(() -> adapter.getItemCount() == 14);
        assertTrue(noMoreData(root));
        refresh.autoRefresh();
        settle();
        // Refresh replaces the rows with page 1 instead of appending to them.
        idleUntil(() -> adapter.getItemCount() == 10);

        // title search: an empty one is refused, clearing the box reloads
        search(root, " ");
        // A search of only a space counts as empty and is refused.
        assertEquals("搜索内容不能为空", lastToast());
        search(root, "编程");
        // Three seeded titles contain "编程".
        idleUntil(() -> adapter.getItemCount() == 3);
        ((EditText) root.findViewById(R.id.et_search_key)).setText("");
        // Clearing the box alone reloads the full list, with no search click.
        idleUntil(() -> adapter.getItemCount() == 10);

        // sorted by course the ended lesson 101 comes first and cannot be started
        root.findViewById(R.id.rb_course).performClick();
        // Course order includes ended lessons, with 101 first.
        idleUntil(() -> "101".equals(adapter.getItem(0).getLive_id()));
        row(rv, 0).performClick();
        // An ended lesson is refused with a toast and does not start.
        assertEquals("上课时间已结束", lastToast());
        root.findViewById(R.id.rb_default).performClick();
        idleUntil(() -> "105".equals(adapter.getItem(0).getLive_id()));
    }

    @Test
    public void videoCoursesListTheVideoLessons() {
        MainActivity main = openMain();
        View root = tab(main, R.id.rb_video);
        RecyclerView rv = root.findViewById(R.id.rv_course);
        LiveCourseAdapter adapter = (LiveCourseAdapter) rv.getAdapter();
        // All 5 video lessons fit on one page, and each id starts with 2.
        assertEquals(5, rowsWhenLoaded(rv));
        for (int i = 0; i < 5; i++) {
            assertTrue(adapter.getItem(i).getLive_id().startsWith("2"));
        }
        assertTrue(noMoreData(root));
    }
}
