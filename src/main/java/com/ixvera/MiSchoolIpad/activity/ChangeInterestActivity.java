/*
 * Lets the user change their interest categories. presenter.getData delivers every category to
 * fillData, which marks those whose aid is in the saved user's interest_arr and shows them in a
 * two-column grid. A tap flips the item's select flag in place. Confirming joins the selected aids
 * with commas and, if at least three are chosen, sends them through uploadImageChangeUserInfo;
 * changeUserInfoSuccess then closes the screen.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.InterestAdapter;
import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.ixvera.MiSchoolIpad.contract.InterestContract;
import com.ixvera.MiSchoolIpad.presenter.InterestPresenter;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.ui.activity.StatusActivity;
import com.ixvera.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

/**
 * 修改感兴趣的内容: the categories with the saved ones chosen; at least three are saved.
 */
public class ChangeInterestActivity extends StatusActivity<InterestPresenter> implements InterestContract.View, View.OnClickListener {

    /**
     * The CateBean select flags in this adapter's list are the only record of the current choice.
     */
    InterestAdapter interestAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rvInterest = findViewById(R.id.rv_interest);
        interestAdapter = new InterestAdapter();
        rvInterest.setLayoutManager(new GridLayoutManager(context, 2));
        rvInterest.setAdapter(interestAdapter);
        interestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CateBean item = interestAdapter.getItem(position);
                // The flag is changed on the bean itself, so onClick reads the choice back from
                // getData without a separate set.
                item.setSelect(!item.isSelect());
                // Redraws the grid so the tapped item shows its new state.
                interestAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        presenter.getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_interest;
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        // Looked up here: StatusActivity asks for it before onCreate above finds the other views.
        return findViewById(R.id.loading_layout);
    }

    @Override
    protected InterestPresenter initPresenter() {
        return new InterestPresenter(context);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeInterestActivity.class));
    }

    @Override
    public void fillData(List<CateBean> list) {
        // A null saved list leaves every item unselected; matching uses equals between the saved
        // entries and getAid().
        List<String> saved = UserInfoUtils.getUserInfo(context).getInterest_arr();
        for (CateBean cate : list) {
            cate.setSelect(saved != null && saved.contains(cate.getAid()));
        }
        // The adapter shows this list, so the flags set just above are what appears.
        interestAdapter.setNewInstance(list);
    }

    @Override
    public void changeUserInfoSuccess() {
        UIUtils.showToast("修改成功");
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Builds a string with a leading comma that substring(1) removes: aids 2, 5 and 9 give
        // "2,5,9".
        String ids = "";
        int selectedCount = 0;
        for (CateBean cate : interestAdapter.getData()) {
            if (cate.isSelect()) {
                ids += "," + cate.getAid();
                selectedCount++;
            }
        }
        // Fewer than three stops here, so the substring(1) below only runs on a non-empty ids
        // string.
        if (selectedCount < 3) {
            UIUtils.showToast("至少选择三项");
            return;
        }
        // Same call as InterestActivity: the ids reach the Api's interest field.
        presenter.uploadImageChangeUserInfo("1", null, null, null, null, null, ids.substring(1), null, null);
    }
}
