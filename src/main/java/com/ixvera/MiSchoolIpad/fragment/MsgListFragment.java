/*
 * Shows the user's messages as a paged list and opens a message's details when it is tapped. It
 * works like the other paged fragments: the adapter wraps the inherited mDataList, and the refresh
 * layout, status view and refreshAdapter hooks go to the PagesFragment base. init sizes the top
 * bar spacer, sets up the list and then asks the presenter for getItemList(1,1).
 */
package com.ixvera.MiSchoolIpad.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.MsgDetailsActivity;
import com.ixvera.MiSchoolIpad.adapter.MsgAdapter;
import com.ixvera.MiSchoolIpad.bean.MsgBean;
import com.ixvera.MiSchoolIpad.contract.MsgListContract;
import com.ixvera.MiSchoolIpad.presenter.MsgListPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.base.ui.fragment.PagesFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class MsgListFragment extends PagesFragment<MsgBean, MsgListPresenter> implements MsgListContract.View {


    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bar)
    TextView tvBar;

    MsgAdapter msgAdapter;

    @Override
    protected MsgListPresenter initPresenter() {
        return new MsgListPresenter(context);
    }

    @Override
    protected void init() {
        // The bar height and the list must both be ready before the first page is requested,
        // because the results go into the adapter's list.
        initBar();
        initMsgRV();
        presenter.getItemList(1,1);
    }

    private void initBar() {
        // The spacer view's height is set at runtime to DensityUtils.getBarHeight(), so the fixed
        // height in the layout is not used.
        ViewGroup.LayoutParams layoutParams = tvBar.getLayoutParams();
        layoutParams.height = DensityUtils.getBarHeight();
        tvBar.setLayoutParams(layoutParams);
    }

    private void initMsgRV() {
        msgAdapter = new MsgAdapter(mDataList);
        rvMsg.setLayoutManager(new LinearLayoutManager(context));
        rvMsg.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The message id is turned into a string by concatenation before it is passed to
                // the details screen.
                MsgDetailsActivity.start(context,msgAdapter.getItem(position).getAid()+"");
            }
        });

        // The divider is 16dp of #F8F8F8 and also appears above the first item and below the last.
        DividerBuilder dividerBuilder = new DividerBuilder(context)
                .size(DensityUtils.dip2px(context, 16))
                .color(Color.parseColor("#F8F8F8"))
                .showFirstDivider()
                .showLastDivider();

        dividerBuilder.build().addTo(rvMsg);
    }

    public static MsgListFragment newInstance() {
        return new MsgListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void refreshAdapter() {
        msgAdapter.notifyDataSetChanged();
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return loadingLayout;
    }
}
