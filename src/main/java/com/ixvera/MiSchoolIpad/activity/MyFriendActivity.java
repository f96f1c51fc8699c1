/*
 * Shows a paged list of friends, lets it be searched by nickname and lets a friend be removed from
 * a row. It reuses the fans layout under a new title and follows the same flow as the follow
 * screen. MyFriendPresenter loads pages into PagesActivity's mDataList. The first search saves the
 * visible rows and the presenter page into friendBeanList and page, and blanking the box restores
 * both locally. A removal goes to the presenter with the row position and comes back through
 * deleteFriendSuccess, which drops that friend from the screen and from the snapshot.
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
import com.ixvera.MiSchoolIpad.adapter.MyFriendAdapter;
import com.ixvera.MiSchoolIpad.bean.MyFriendBean;
import com.ixvera.MiSchoolIpad.contract.MyFriendContract;
import com.ixvera.MiSchoolIpad.presenter.MyFriendPresenter;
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
 * describe : 我的好友
 */
public class MyFriendActivity extends PagesActivity<MyFriendBean, MyFriendPresenter> implements MyFriendContract.View {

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
    List<MyFriendBean> friendBeanList = new ArrayList<>();
    /**
     * Presenter page saved at the first search and set back on the presenter when the box is
     * cleared.
     */
    int page = 0;
    /**
     * Set by the first submitted search and cleared when the box turns blank; while set, later
     * searches leave the snapshot and saved page alone.
     */
    boolean searching;
    /**
     * Wraps mDataList, so every change to that list needs a notify before it shows.
     */
    MyFriendAdapter myFriendAdapter;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyFriendActivity.class));

    }

    @Override
    protected MyFriendPresenter initPresenter() {
        return new MyFriendPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBar();
        initFriendRV();
        initSearchInput();
        // Initial load. initFriendRV must already have run, because the adapter wraps mDataList,
        // which the results fill.
        presenter.getItemList(1,1);
    }

    /**
     * Sizes tv_bar to DensityUtils.getBarHeight() through its existing layout params, then
     * overrides the layout's title text.
     */
    private void initBar() {
        ViewGroup.LayoutParams layoutParams = tvBar.getLayoutParams();
        layoutParams.height = DensityUtils.getBarHeight();
        tvBar.setLayoutParams(layoutParams);
        // activity_my_fans is shared with the fans screen, whose title it carries
        ((TextView) findViewById(R.id.tv_title)).setText("我的好友");
    }

    private void initSearchInput() {
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false and
                // keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearchKey.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        UIUtils.showToast("搜索内容不能为空");
                        // A blank or spaces-only query shows the toast and stays unhandled, with
                        // no request sent.
                        return false;
                    } else {
                        //隐藏软键盘
                        SoftKeyUtils.hideKeyboard(etSearchKey);
                        // keep the list shown before the first search so it can be restored when
                        // the search box is cleared, with the presenter's page
                        if (!searching) {
                            friendBeanList.addAll(mDataList);
                            page = presenter.getPage();
                            searching = true;
                        }
                        // Each search sets the keyword and restarts at page 0, whether or not a
                        // search is already running.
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
                // Fires on every edit; only the first change to a blank (or spaces-only) box
                // during a search restores the list, since the flag is cleared right away.
                if (searching && TextUtils.isEmpty(etSearchKey.getText().toString().trim())) {
                    searching = false;
                    mDataList.clear();
                    // Restores the pre-search snapshot once and drops the keyword. If no search
                    // has run, the list stays as it is.
                    mDataList.addAll(friendBeanList);
                    friendBeanList.clear();
                    presenter.setNickName("");
                    // the next load more asks for the page after the restored rows
                    presenter.setPage(page);
                    // With a saved page of 3 and a page size of 10, 25 restored rows give 25 < 30,
                    // so load more is switched off; 30 or more rows keep it on.
                    getRefreshLayout().setNoMoreData(mDataList.size() < page * presenter.getPageSize());
                    myFriendAdapter.notifyDataSetChanged();
                    if (mDataList.size() == 0) {
                        showViewEmpty();
                    } else {
                        showViewContent();
                    }
                }
            }
        });
    }

    private void initFriendRV() {
        // The adapter is built on mDataList itself, the list that searches and restores rewrite.
        myFriendAdapter = new MyFriendAdapter(mDataList);
        rvFollow.setLayoutManager(new LinearLayoutManager(context));
        rvFollow.setAdapter(myFriendAdapter);
        myFriendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the tv_cancel child of a row starts a removal; other child taps are
                // ignored.
                if (view.getId() == R.id.tv_cancel) {
                    // Sends the user id as a string together with the row position, which
                    // deleteFriendSuccess later removes.
                    presenter.deleteFriend( ""+myFriendAdapter.getItem(position).getUser_id(), position);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        // This layout must hold every id bound for this screen, including rv_follow and tv_title.
        return R.layout.activity_my_fans;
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
     * Redraws all rows from mDataList whenever the paging code calls this override.
     */
    @Override
    public void refreshAdapter() {
        myFriendAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The position must still match the removed row; the id is read before removeAt moves later
     * rows up.
     */
    @Override
    public void deleteFriendSuccess(int position) {
        // a friend removed during a search does not come back with the restored list
        String userId = myFriendAdapter.getItem(position).getUser_id();
        // Iterating from the end keeps indices valid while removing, and every snapshot entry with
        // the same id is dropped.
        for (int i = friendBeanList.size() - 1; i >= 0; i--) {
            if (friendBeanList.get(i).getUser_id().equals(userId)) {
                friendBeanList.remove(i);
            }
        }
        myFriendAdapter.removeAt(position);
        myFriendAdapter.notifyDataSetChanged();
        // If no rows are left, the loading view replaces the list and the list is requested again.
        if (myFriendAdapter.getItemCount()<=0){
            showViewLoading();
            presenter.getItemList(1,1);
        }
    }
}
