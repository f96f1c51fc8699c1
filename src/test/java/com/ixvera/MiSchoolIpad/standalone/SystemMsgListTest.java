/*
 * Walks the system messages screen through its status states. It opens on the loading view, shows
 * the list on demand, and keeps both the adapter and the data list empty after a pulled refresh.
 * It then shows the empty and error views, and a retry click goes back to loading. Each status
 * view is found inside the loading layout by its tag.
 */
package com.ixvera.MiSchoolIpad.standalone;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.SystemMsgListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system messages screen shows its refresh layout and status states; a refresh
 * asks for nothing and leaves the list as it is.
 */
public class SystemMsgListTest extends AppTestBase {

    @Test
    public void showsTheRefreshLayoutAndStatusStates() {
        SystemMsgListActivity activity = Robolectric.buildActivity(SystemMsgListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMsgListActivity.class)).setup().get();
        View loading = activity.findViewById(R.id.loading_layout);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        // Right after setup the loading view is the one shown, before showViewContent is called.
        assertTrue(loading.findViewWithTag("loading").isShown());

        activity.showViewContent();
        assertTrue(list.isShown());
        refresh.autoRefresh();
        // autoRefresh starts an animated refresh, so two seconds of main-looper time let it
        // trigger and finish before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh leaves both the adapter and the backing list at zero items, and the list
        // itself stays on screen.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.mDataList.isEmpty());
        assertTrue(list.isShown());

        activity.showViewEmpty();
        assertTrue(loading.findViewWithTag("empty").isShown());
        activity.showViewError();
        assertTrue(loading.findViewWithTag("error").isShown());
        // The retry button sits in the error view; clicking it switches back to the loading state.
        loading.findViewWithTag("retry_button").performClick();
        assertTrue(loading.findViewWithTag("loading").isShown());
    }
}
