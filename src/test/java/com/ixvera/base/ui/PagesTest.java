/*
 * Exercises the shared paging base classes with a presenter that answers synchronously from an
 * in-memory item count and records every request as "page/type". A list activity, and a list
 * fragment hosted in an otherwise empty activity, wire RowsAdapter to the base class's mDataList.
 * Each asks for page 1 with type 1 as it starts and exposes the refresh and loading layouts the
 * base classes drive. Tests pull to refresh or load more through SmartRefreshLayout and let the
 * main looper run for three seconds. They then check the list size, the presenter's page, the
 * footer's no-more-data text, the toast and the loading-layout state.
 */
package com.ixvera.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.base.contract.PagesContract;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;
import com.ixvera.base.ui.activity.PagesActivity;
import com.ixvera.base.ui.fragment.PagesFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ezy.ui.layout.LoadingLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paging rules of PagesActivity and PagesFragment (type 1 init, 2 refresh, 3 load more), driven by
 * the refresh layout as a user would, against a presenter serving a fixed number of items.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** Serves items 0..total-1, a page of getPageSize() at a time, straight back to the view. */
    public static class ItemsPresenter extends PagesPresenter<PagesContract.View> {
        /**
         * Not final so a test can change it between loads; the next request sees the new total.
         */
        int total;
        final List<String> calls = new ArrayList<>();

        ItemsPresenter(BasicsActivity activity, int total) {
            super(activity);
            this.total = total;
        }

        @Override
        public void getItemList(int pageNo, int type) {
            calls.add(pageNo + "/" + type);
            List<String> items = new ArrayList<>();
            // Page n covers indexes from (n-1)*size up to but not including min(total, n*size);
            // with the page size of 10 these tests see and a total of 23, page 3 yields item20 to
            // item22, and a page past the end yields nothing.
            for (int i = (pageNo - 1) * getPageSize(); i < Math.min(total, pageNo * getPageSize()); i++) {
                items.add("item" + i);
            }
            // The answer goes straight back to the view on the calling thread, so each load is
            // handled before getItemList returns.
            view.getItemListSuccess(items, type);
        }
    }

    /** Shows each item of the list as a row. */
    static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the view's own list, not a copy, so notifyDataSetChanged shows whatever the paging
         * base class has put into it.
         */
        final List<String> items;

        RowsAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Gives every row the same known, non-zero height, so scrolling and the last visible
            // position measure the same way on every run.
            row.setHeight(50);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class ListActivity extends PagesActivity<String, ItemsPresenter> {
        RecyclerView rv;

        @Override
        public int getLayoutId() {
            return R.layout.activity_my_follow;
        }

        @Override
        protected ItemsPresenter initPresenter() {
            // The total comes from the launching intent's extra, 0 when the extra is missing.
            return new ItemsPresenter(context, getIntent().getIntExtra("total", 0));
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            rv = findViewById(R.id.rv_follow);
            rv.setLayoutManager(new LinearLayoutManager(this));
            // The first page is requested only after rv and its adapter exist, because the
            // presenter answers synchronously and refreshAdapter goes through rv.
            rv.setAdapter(new RowsAdapter(mDataList));
            presenter.getItemList(1, 1);
        }

        @Override
        public LoadingLayout getMultiplesStatusView() {
            return findViewById(R.id.loading_layout);
        }

        @Override
        public SmartRefreshLayout getRefreshLayout() {
            return findViewById(R.id.refresh_layout);
        }

        @Override
        public void refreshAdapter() {
            rv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Only a host for the fragment, which is added to the window's content view rather than to
     * anything in this layout.
     */
    public static class HostActivity extends BasicsActivity {
        @Override
        public int getLayoutId() {
            return R.layout.activity_help;
        }
    }

    public static class ListFragment extends PagesFragment<String, ItemsPresenter> {
        RecyclerView rv;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_msg_list;
        }

        @Override
        protected void init() {
            rv = rootView.findViewById(R.id.rv_msg);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(new RowsAdapter(mDataList));
            // As in the activity, the first page is asked for only after rv and its adapter are
            // set.
            presenter.getItemList(1, 1);
        }

        @Override
        protected ItemsPresenter initPresenter() {
            // getInt yields 0 when the total argument is missing.
            return new ItemsPresenter(context, getArguments().getInt("total"));
        }

        @Override
        public LoadingLayout getMultiplesStatusView() {
            return rootView.findViewById(R.id.loading_layout);
        }

        @Override
        public SmartRefreshLayout getRefreshLayout() {
            return rootView.findViewById(R.id.refresh_layout);
        }

        @Override
        public void refreshAdapter() {
            rv.getAdapter().notifyDataSetChanged();
        }
    }

    private static ListActivity activity(int total) {
        // Builds and resumes the activity, which loads page 1 in onCreate, then settles the
        // refresh layout before the caller looks.
        Intent intent = new Intent().putExtra("total", total);
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static ListFragment fragment(int total) {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putInt("total", total);
        fragment.setArguments(args);
        // commitNow runs the transaction before returning instead of posting it, so the fragment
        // is attached when settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Lets the refresh layout's animations and delayed finishes run. */
    private static void settle() {
        // Three seconds of main-looper time, which every builder and load helper allows before any
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void loadMore(SmartRefreshLayout layout) {
        // The assertion makes a load the layout refused to start fail loudly instead of passing as
        // a load that added nothing.
        assertTrue("load more did not start", layout.autoLoadMore());
        settle();
    }

    private static void refresh(SmartRefreshLayout layout) {
        assertTrue("refresh did not start", layout.autoRefresh());
        settle();
    }

    /** The last row a user reaches by scrolling the list to its end. */
    private static int lastRowShown(RecyclerView rv) {
        // Scrolls far past any list here (23 rows of 50 pixels is 1150), so the last visible
        // position is the last row the list can reach, or -1 when it has no rows.
        rv.scrollBy(0, 100000);
        return ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
    }

    private static boolean noMoreData(SmartRefreshLayout layout) {
        // Compares the footer title with the library's own no-more-data string, read through the
        // same context, so the check follows whatever text the footer would show.
        TextView title = layout.getRefreshFooter().getView().findViewById(ClassicsFooter.ID_TEXT_TITLE);
        return title.getContext().getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
                .equals(title.getText().toString());
    }

    private static boolean shows(LoadingLayout layout, String state) {
        // The state view is found by tag inside the loading layout, and only its own visibility is
        // checked, not that of its parents.
        return layout.findViewWithTag(state).getVisibility() == View.VISIBLE;
    }

    @Test
    public void activityPagesThroughFullAndShortPagesAndRefreshes() {
        ListActivity activity = activity(23);
        ItemsPresenter presenter = activity.presenter;
        SmartRefreshLayout layout = activity.getRefreshLayout();
        // Creation loaded page 1: ten items, page 1, the refresh layout visible, paging still on,
        // and the rows reach down to index 9.
        assertEquals(10, activity.mDataList.size());
        assertEquals(1, presenter.getPage());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(!noMoreData(layout));
        assertEquals(9, lastRowShown(activity.rv));

        // A full second page, items 10 to 19, is appended and shows no toast.
        loadMore(layout);
        assertEquals(20, activity.mDataList.size());
        assertEquals(19, lastRowShown(activity.rv));
        assertEquals(2, presenter.getPage());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A short last page ends paging, with a toast.
        loadMore(layout);
        // Page 3 adds items 20 to 22 after the first twenty, in order.
        assertEquals(23, activity.mDataList.size());
        assertEquals("item22", activity.mDataList.get(22));
        assertEquals(3, presenter.getPage());
        assertTrue(noMoreData(layout));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // Refresh starts over at page 1 and allows paging again.
        refresh(layout);
        // After the refresh (type 2) the list holds only the new first page, so the earlier pages
        // are replaced, not kept.
        assertEquals(10, activity.mDataList.size());
        assertEquals(1, presenter.getPage());
        assertTrue(!noMoreData(layout));
        // The log shows the order: the initial load, two loads of more, then one refresh.
        assertEquals(Arrays.asList("1/1", "2/3", "3/3", "1/2"), presenter.calls);
    }

    @Test
    public void activityShowsEmptyStateAndRetryReloadsFirstPage() {
        // With no items the first page comes back empty; the empty state shows and the page stays
        // at 0, so an empty page does not advance it.
        ListActivity activity = activity(0);
        LoadingLayout loading = activity.getMultiplesStatusView();
        assertTrue(shows(loading, "empty"));
        assertEquals(0, activity.presenter.getPage());

        // A short first page shows the content and turns paging off at once.
        activity.presenter.total = 7;
        // This presenter never fails, so the error state is set by hand to reach its retry button;
        // the retry asks for page 1 with type 1 again.
        activity.showViewError();
        loading.findViewWithTag("retry_button").performClick();
        assertEquals(Arrays.asList("1/1", "1/1"), activity.presenter.calls);
        // After the retry the error view is gone and the refresh layout is visible again.
        assertTrue(!shows(loading, "error"));
        assertEquals(View.VISIBLE, activity.getRefreshLayout().getVisibility());
        assertEquals(7, activity.mDataList.size());
        assertTrue(noMoreData(activity.getRefreshLayout()));
    }

    @Test
    public void fragmentPagesAndEmptiesOnRefresh() {
        // Fifteen items make one full first page and a five-item second page.
        ListFragment fragment = fragment(15);
        SmartRefreshLayout layout = fragment.getRefreshLayout();
        assertEquals(10, fragment.mDataList.size());
        assertTrue(!noMoreData(layout));

        // The short last page ends paging; unlike the activity, without a toast.
        assertEquals(9, lastRowShown(fragment.rv));
        loadMore(layout);
        assertEquals(15, fragment.mDataList.size());
        assertEquals(14, lastRowShown(fragment.rv));
        assertEquals(2, fragment.presenter.getPage());
        assertTrue(noMoreData(layout));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A refresh that finds nothing empties the list and shows the empty state.
        fragment.presenter.total = 0;
        // The refresh asks for page 1 with type 2, and its empty answer clears even the fifteen
        // rows already shown, putting the page back to 0 as on an empty first load.
        refresh(layout);
        assertEquals(0, fragment.mDataList.size());
        assertEquals(0, fragment.presenter.getPage());
        assertTrue(shows(fragment.getMultiplesStatusView(), "empty"));
        // Only one load of more was needed to reach the end, so the log has a single type 3 entry.
        assertEquals(Arrays.asList("1/1", "2/3", "1/2"), fragment.presenter.calls);
    }
}
