/*
 * Lists users page by page so they can be followed, with a nickname search. The paging base class
 * owns mDataList and the refresh layout; the presenter loads pages into the list and the view
 * redraws through refreshAdapter. Searching sets the presenter's nickname filter and reloads the
 * first page, and clearing the box drops the filter and reloads. A row's follow button calls
 * addFriend with that row's position, and addFriendSuccess flips the row's follow flag.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.FindFriendAdapter;
import com.ixvera.MiSchoolIpad.bean.FriendBean;
import com.ixvera.MiSchoolIpad.contract.FindFriendContract;
import com.ixvera.MiSchoolIpad.presenter.FindFriendPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.MiSchoolIpad.utils.SoftKeyUtils;
import com.ixvera.base.ui.activity.PagesActivity;
import com.ixvera.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * describe : 发现好友，按昵称搜索，行内按钮关注
 */
public class FindFriendActivity extends PagesActivity<FriendBean, FindFriendPresenter> implements FindFriendContract.View {

    EditText etSearchKey;
    /**
     * Works on the base class's mDataList rather than on a list of its own.
     */
    FindFriendAdapter findFriendAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FindFriendActivity.class));
    }

    @Override
    protected FindFriendPresenter initPresenter() {
        return new FindFriendPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvBar = findViewById(R.id.tv_bar);
        // Sets the spacer's height before the first layout, so the content begins below it.
        tvBar.getLayoutParams().height = DensityUtils.getBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initFriendRV();
        initSearchInput();
        // The first request runs before any search text, so no nickname filter has been set yet.
        presenter.getItemList(1, 1);
    }

    private void initSearchInput() {
        etSearchKey = findViewById(R.id.et_search_key);
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and are handled as usual.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                String keyword = etSearchKey.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    UIUtils.showToast("搜索内容不能为空");
                    // After the empty-text warning the action stays unconsumed.
                    return false;
                }
                // The keyboard closes, then the nickname and dialog flag are set on the presenter
                // before getItemList is called.
                SoftKeyUtils.hideKeyboard(etSearchKey);
                presenter.setNickName(keyword);
                presenter.setShowDialog(true);
                presenter.getItemList(1, 1);
                return true;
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
                // 清空搜索框：重新加载全部用户
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // Runs on every edit that leaves only blanks, such as deleting the last
                    // character, and each such edit triggers a reload.
                    presenter.setNickName("");
                    presenter.getItemList(1, 1);
                }
            }
        });
    }

    private void initFriendRV() {
        RecyclerView rvFriend = findViewById(R.id.rv_friend);
        findFriendAdapter = new FindFriendAdapter();
        // The adapter works on mDataList itself, which the paging base class fills.
        findFriendAdapter.setNewInstance(mDataList);
        rvFriend.setLayoutManager(new LinearLayoutManager(context));
        rvFriend.setAdapter(findFriendAdapter);
        // Only tv_cancel clicks act; other child clicks are ignored.
        findFriendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_cancel) {
                    // The user id goes as a string, and the position is kept so the reply can
                    // update that row.
                    presenter.addFriend("" + findFriendAdapter.getItem(position).getUser_id(), position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_friend;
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
        // Called after the base class changes mDataList, so the whole list rebinds.
        findFriendAdapter.notifyDataSetChanged();
    }

    @Override
    public void addFriendSuccess(int position) {
        FriendBean item = findFriendAdapter.getItem(position);
        // Toggles the flag: 1 becomes 0 and any other value becomes 1, so the same button follows
        // and unfollows; the row is found by the position captured at click time.
        item.setIs_follow(item.getIs_follow() == 1 ? 0 : 1);
        // Only that row rebinds.
        findFriendAdapter.notifyItemChanged(position);
    }
}
