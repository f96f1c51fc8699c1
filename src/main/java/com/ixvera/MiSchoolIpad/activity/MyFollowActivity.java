/*
 * Shows a paged list of followed users, lets the user search it by nickname and unfollow single
 * rows. PagesActivity supplies mDataList and the loading, empty and content views, while
 * MyFollowPresenter fetches pages and performs the unfollow. The first submitted search copies the
 * visible rows and the presenter's page into followBeanList and page, then reloads from page 0
 * with the keyword. Blanking the search box copies them back without a request. An unfollow goes
 * to the presenter with the row position and returns through deleteFollowSuccess, which drops that
 * user from both the screen and the snapshot.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.MyFollowAdapter;
import com.ixvera.MiSchoolIpad.bean.MyFollowBean;
import com.ixvera.MiSchoolIpad.contract.MyFollowContract;
import com.ixvera.MiSchoolIpad.presenter.MyFollowPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.MiSchoolIpad.utils.SoftKeyUtils;
import com.ixvera.base.ui.activity.PagesActivity;
import com.ixvera.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe : 我的关注
 */
public class MyFollowActivity extends PagesActivity<MyFollowBean, MyFollowPresenter> implements MyFollowContract.View {


    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.tv_bar)
    TextView tvBar;
    /**
     * Snapshot of the list shown before the first search, copied back into mDataList when the
     * search box becomes blank.
     */
    List<MyFollowBean> followBeanList = new ArrayList<>();
    /**
     * Presenter page captured at the first search and handed back to the presenter when the box is
     * cleared.
     */
    int page = 0;
    /**
     * True from the first submitted search until the box turns blank; while it is set, later
     * searches keep the first snapshot instead of overwriting it with search results.
     */
    boolean searching;
    /**
     * Created in initFollowRV over mDataList itself, so rows added to or removed from that list
     * appear once the adapter is notified.
     */
    MyFollowAdapter myFollowAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyFollowActivity.class));

    }

    @Override
    protected MyFollowPresenter initPresenter() {
        return new MyFollowPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBar();
        initFollowRV();
        initSearchInput();
        // Requests the first page last, once the bar, the list and both search listeners are in
        // place.
        presenter.getItemList(1,1);
    }

    /**
     * Makes tv_bar exactly as tall as DensityUtils.getBarHeight() reports by rewriting its
     * existing layout params, so tvBar must already be bound.
     */
    private void initBar() {
        ViewGroup.LayoutParams layoutParams = tvBar.getLayoutParams();
        layoutParams.height = DensityUtils.getBarHeight();
        tvBar.setLayoutParams(layoutParams);
    }

    private void initSearchInput() {
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false, so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearchKey.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        UIUtils.showToast("搜索内容不能为空");
                        // After the toast, returning false leaves a blank or spaces-only query
                        // unhandled, and nothing is requested.
                        return false;
                    } else {
                        //隐藏软键盘
                        SoftKeyUtils.hideKeyboard(etSearchKey);
                        // keep the list shown before the first search so it can be restored when
                        // the search box is cleared, with the presenter's page
                        if (!searching) {
                            followBeanList.addAll(mDataList);
                            page = presenter.getPage();
                            searching = true;
                        }
                        // Every search, first or repeated, sets the new keyword and resets the
                        // presenter to page 0 before requesting.
                        presenter.setNickName(keyword);
                        presenter.setPage(0);
                        presenter.setShowDialog(true);
                        presenter.getItemList(1,1);
                        return true;
                    }
                }
                return false;
            }
        });
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit but restores only on the change to blank during a search;
                // trim makes a box holding only spaces count as blank, and clearing the flag makes
                // later blank edits do nothing.
                if (searching && TextUtils.isEmpty(etSearchKey.getText().toString().trim())) {
                    searching = false;
                    mDataList.clear();
                    // Restores the pre-search snapshot once and drops the keyword. A box cleared
                    // before any search leaves the list as it is.
                    mDataList.addAll(followBeanList);
                    followBeanList.clear();
                    presenter.setNickName("");
                    // the next load more asks for the page after the restored rows
                    presenter.setPage(page);
                    // Ends paging when fewer rows were restored than the saved page could hold:
                    // with page 2 and a page size of 10, 15 rows give 15 < 20 and stop load more,
                    // while 20 rows leave it on.
                    getRefreshLayout().setNoMoreData(mDataList.size() < page * presenter.getPageSize());
                    myFollowAdapter.notifyDataSetChanged();
                    // The empty or content state follows the restored list.
                    if (mDataList.size() == 0) {
                        showViewEmpty();
                    } else {
                        showViewContent();
                    }

                }

            }
        });
    }

    private void initFollowRV() {
        // The adapter is handed mDataList, the same list the search code clears and refills.
        myFollowAdapter = new MyFollowAdapter(mDataList);
        rvFollow.setLayoutManager(new LinearLayoutManager(context));
        rvFollow.setAdapter(myFollowAdapter);
        myFollowAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on a row's tv_cancel child unfollow; other child views of the row are
                // ignored here.
                if (view.getId() == R.id.tv_cancel) {
                    // String concatenation turns the user id into the request's argument, and the
                    // position travels along to deleteFollowSuccess.
                    presenter.deleteFollow( ""+myFollowAdapter.getItem(position).getUser_id(), position);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return loadingLayout;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Redraws all rows from mDataList; as an override, it can be called by the paging code after
     * that list changes.
     */
    @Override
    public void refreshAdapter() {
        myFollowAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The position must still name the unfollowed row when this runs; the user id is read before
     * removeAt shifts the later rows up.
     */
    @Override
    public void deleteFollowSuccess(int position) {
        // a user unfollowed during a search does not come back with the restored list
        String userId = myFollowAdapter.getItem(position).getUser_id();
        // Walks backwards so that removing index i never skips the entry that moves into it, and
        // removes every snapshot entry with that id, not only the first.
        for (int i = followBeanList.size() - 1; i >= 0; i--) {
            if (followBeanList.get(i).getUser_id().equals(userId)) {
                followBeanList.remove(i);
            }
        }
        myFollowAdapter.removeAt(position);
        myFollowAdapter.notifyDataSetChanged();
        // Once the last row is gone, the screen switches to the loading view and requests the list
        // again.
        if (myFollowAdapter.getItemCount()<=0){
            showViewLoading();
            presenter.getItemList(1,1);
        }
    }
}
