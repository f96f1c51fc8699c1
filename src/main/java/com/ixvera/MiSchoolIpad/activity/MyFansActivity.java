/*
 * Lists the user's fans page by page and lets the user search them by nickname or remove one.
 * Search and the normal list share mDataList and the presenter. Before the first search the
 * current rows are copied into fansBeanList; the presenter then gets the keyword and reloads page
 * 1. Clearing the box puts the copy back without a request. The searching flag ties these steps
 * together, and deleteFansSuccess keeps the copy in step with removals.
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
import com.ixvera.MiSchoolIpad.adapter.MyFansAdapter;
import com.ixvera.MiSchoolIpad.bean.FansBean;
import com.ixvera.MiSchoolIpad.contract.MyFansContract;
import com.ixvera.MiSchoolIpad.presenter.MyFansPresenter;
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
 * describe : 我的粉丝（布局 activity_my_fans 与 MyFriendActivity 共用）
 */
public class MyFansActivity extends PagesActivity<FansBean, MyFansPresenter> implements MyFansContract.View {

    EditText etSearchKey;
    /**
     * The list shown before a search, put back when the search box is cleared.
     */
    List<FansBean> fansBeanList = new ArrayList<>();
    /**
     * True from the first search until the box is emptied. It guards the snapshot so that later
     * searches do not overwrite the original list with search results.
     */
    boolean searching;
    /**
     * Built over mDataList itself, so changes made to that list appear after notifyDataSetChanged.
     */
    MyFansAdapter myFansAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyFansActivity.class));
    }

    @Override
    protected MyFansPresenter initPresenter() {
        return new MyFansPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvBar = findViewById(R.id.tv_bar);
        tvBar.getLayoutParams().height = DensityUtils.getBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initFansRV();
        initSearchInput();
        presenter.getItemList(1, 1);
    }

    private void initSearchInput() {
        etSearchKey = findViewById(R.id.et_search_key);
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the editor's default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                String keyword = etSearchKey.getText().toString().trim();
                // An empty keyword shows a toast and leaves both the list and the search state
                // unchanged.
                if (TextUtils.isEmpty(keyword)) {
                    UIUtils.showToast("搜索内容不能为空");
                    return false;
                }
                SoftKeyUtils.hideKeyboard(etSearchKey);
                // The snapshot is taken only on the first search. If the user searches "a" and
                // then "b", fansBeanList still holds the list from before "a".
                if (!searching) {
                    fansBeanList.clear();
                    fansBeanList.addAll(mDataList);
                    searching = true;
                }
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
                // 清空搜索框：恢复搜索前的列表
                if (searching && TextUtils.isEmpty(s.toString().trim())) {
                    searching = false;
                    presenter.setNickName("");
                    mDataList.clear();
                    mDataList.addAll(fansBeanList);
                    myFansAdapter.notifyDataSetChanged();
                    // The empty or content state is chosen from the size of the restored list,
                    // since no request runs to set it.
                    if (mDataList.size() == 0) {
                        showViewEmpty();
                    } else {
                        showViewContent();
                    }
                }
            }
        });
    }

    private void initFansRV() {
        RecyclerView rvFans = findViewById(R.id.rv_follow);
        myFansAdapter = new MyFansAdapter(mDataList);
        rvFans.setLayoutManager(new LinearLayoutManager(context));
        rvFans.setAdapter(myFansAdapter);
        myFansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_cancel) {
                    // The user id is turned into a String by concatenation; the position is passed
                    // along so the success callback can remove that row.
                    presenter.deleteFans("" + myFansAdapter.getItem(position).getUser_id(), position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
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
        myFansAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFansSuccess(int position) {
        // a fan removed during a search does not come back with the restored list
        String userId = myFansAdapter.getItem(position).getUser_id();
        // Walks backwards so that removing an entry does not skip the next one; every snapshot
        // entry with that id is removed.
        for (int i = fansBeanList.size() - 1; i >= 0; i--) {
            if (fansBeanList.get(i).getUser_id().equals(userId)) {
                fansBeanList.remove(i);
            }
        }
        myFansAdapter.removeAt(position);
        // Removing the last row switches to the empty view.
        if (myFansAdapter.getItemCount() <= 0) {
            showViewEmpty();
        }
    }
}
