/*
 * Shows a help list as expandable rows. On creation it sizes the top bar, attaches a HelpAdapter
 * to the RecyclerView and asks the presenter for data, which comes back through fillData. Tapping
 * a row flips that item's open flag and redraws the list, and the back icon finishes the activity.
 * The LoadingLayout is handed to the base StatusActivity through getMultiplesStatusView.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.HelpAdapter;
import com.ixvera.MiSchoolIpad.bean.HelpBean;
import com.ixvera.MiSchoolIpad.contract.HelpContract;
import com.ixvera.MiSchoolIpad.presenter.HelpPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.base.ui.activity.StatusActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class HelpActivity extends StatusActivity<HelpPresenter> implements HelpContract.View {

    @BindView(R.id.tv_bar)
    TextView tvBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private HelpAdapter helpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initRV runs before presenter.getData so that helpAdapter already exists when the
        // presenter calls fillData; otherwise setNewInstance would be called on a null adapter.
        initBar();
        initRV();
        presenter.getData();
    }

    private void initBar() {
        ViewGroup.LayoutParams params = tvBar.getLayoutParams();
        // The bar's height is replaced with the value from DensityUtils.getBarHeight(), and
        // setLayoutParams is needed afterwards so the view lays out again with the new height.
        params.height = DensityUtils.getBarHeight();
        tvBar.setLayoutParams(params);
    }

    private void initRV(){
        helpAdapter = new HelpAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(helpAdapter);

        helpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggles the tapped item, so an item whose open flag is false becomes true and
                // the reverse; notifyDataSetChanged then rebinds every row, not only the one at
                // position.
                boolean open = helpAdapter.getItem(position).isOpen();
                helpAdapter.getItem(position).setOpen(!open);
                helpAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected HelpPresenter initPresenter() {
        return new HelpPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return loadingLayout;
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }


    @Override
    public void fillData(List<HelpBean> list) {
        // Replaces the adapter's whole data set with the list delivered by the presenter.
        helpAdapter.setNewInstance(list);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
