package com.ixvera.MiSchoolIpad.main;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.stubserver.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;

import java.net.URI;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the main screen tests share: the main screen after a login, its tabs, list rows and states.
 */
abstract class MainTestBase extends AppTestBase {

    /** Logs in as the approved teacher and opens the main screen on its first tab. */
    MainActivity openMain() {
        // This number is the approved teacher, 王老师 in the seed data.
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Checks a bottom tab and returns the root view of the fragment it shows. */
    View tab(MainActivity main, int radioId) {
        main.findViewById(radioId).performClick();
        idle();
        // Only a fragment that is not hidden and already has a view counts. If every tab fragment
        // is hidden or has no view, the test fails here instead of going on with null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /** The user centre tab, loaded. */
    View userCenter(MainActivity main) {
        View root = tab(main, R.id.rb_user_center);
        // The name is empty until the server's answer is shown, so a filled name means the tab has
        // loaded.
        idleUntil(() -> text(root, R.id.tv_user_name).length() > 0);
        return root;
    }

    /** Lets animations (pull to refresh, load more) run to their end. */
    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Rows in a list once the server has answered. */
    int rowsWhenLoaded(RecyclerView rv) {
        // This waits for at least one row, so it does not suit a list that is meant to stay empty.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv.getAdapter().getItemCount();
    }

    /** The row view at position, laid out like a screen would. */
    static View row(RecyclerView rv, int position) {
        // RecyclerView makes view holders only for laid-out positions. Without this measure and
        // layout, findViewHolderForAdapterPosition returns null. The 1000×5000 size fits every row
        // of these short lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into a search box and presses the keyboard's search key. */
    static void search(View root, String key) {
        EditText et = root.findViewById(R.id.et_search_key);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The state a LoadingLayout shows: "content", "loading", "empty" or "error". */
    static String state(View root) {
        ViewGroup loading = root.findViewById(R.id.loading_layout);
        for (int i = 0; i < loading.getChildCount(); i++) {
            View child = loading.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                // A visible child without a String tag is taken as the content view.
                return child.getTag() instanceof String ? (String) child.getTag() : "content";
            }
        }
        // "none" means no child of the loading layout is visible.
        return "none";
    }

    static void retry(View root) {
        root.findViewById(R.id.loading_layout).findViewWithTag("retry_button").performClick();
    }

    /** Whether the refresh layout under root refuses to load more (the last page is shown). */
    boolean noMoreData(View root) {
        // Settling first lets a running load-more finish before asking. autoLoadMore answering
        // false is read as the last page being shown.
        settle();
        return !((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoLoadMore();
    }

    /** Brings the server back on the same port after server.stop(), with a fresh login. */
    void restartServer() {
        // Same port, so requests from the running app reach the new server. The login is then made
        // again against this new instance.
        server = StubServer.start(URI.create(server.url()).getPort());
        loginAs("13800000001");
    }
}
