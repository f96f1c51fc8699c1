/*
 * Shows system messages in a RecyclerView inside a paged list screen from PagesActivity, with the
 * SystemMsgListPresenter that initPresenter creates. The activity hands its LoadingLayout and
 * SmartRefreshLayout to the base class through the two getters, and the base class can redraw the
 * list through refreshAdapter. onCreate sets up the RecyclerView after super.onCreate returns.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.SystemMsgAdapter;
import com.ixvera.MiSchoolIpad.bean.SystemMsgBean;
import com.ixvera.MiSchoolIpad.contract.SystemMsgListContract;
import com.ixvera.MiSchoolIpad.presenter.SystemMsgListPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.base.ui.activity.PagesActivity;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * 消息列表
 */
public class SystemMsgListActivity extends PagesActivity<SystemMsgBean, SystemMsgListPresenter> implements SystemMsgListContract.View {

    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created without arguments in initMsgRV; refreshAdapter notifies it.
     */
    SystemMsgAdapter systemMsgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMsgRV();
    }

    @Override
    protected SystemMsgListPresenter initPresenter() {
        return new SystemMsgListPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg_list;
    }

    private void initMsgRV() {
        systemMsgAdapter = new SystemMsgAdapter();
        rvMsg.setLayoutManager(new LinearLayoutManager(context));
        rvMsg.setAdapter(systemMsgAdapter);
        // Adds 24dp dividers, converted to pixels by DensityUtils and colored #F7F7F7, between
        // items and also before the first and after the last.
        new DividerBuilder(context).size(DensityUtils.dip2px(context, 24)).color(Color.parseColor("#F7F7F7")).showLastDivider().showFirstDivider().build().addTo(rvMsg);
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
     * notifyDataSetChanged rebinds every row, not only the changed ones.
     */
    @Override
    public void refreshAdapter() {
        systemMsgAdapter.notifyDataSetChanged();
    }
}
