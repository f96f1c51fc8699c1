/*
 * Shows one message, selected by the id passed in the start intent under "id". The id is handed to
 * the presenter in initPresenter, before onCreate asks it to load. The presenter then calls
 * fillData with the result. getMultiplesStatusView supplies the LoadingLayout that the
 * StatusActivity base works with.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.MsgDetails;
import com.ixvera.MiSchoolIpad.contract.MsgDetailsContract;
import com.ixvera.MiSchoolIpad.presenter.MsgDetailsPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.base.ui.activity.StatusActivity;

import ezy.ui.layout.LoadingLayout;

/**
 * describe : 消息详情，按消息 id 加载
 */
public class MsgDetailsActivity extends StatusActivity<MsgDetailsPresenter> implements MsgDetailsContract.View {

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, MsgDetailsActivity.class);
        // The key "id" must match the one read in initPresenter; without the extra the presenter
        // gets a null id.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected MsgDetailsPresenter initPresenter() {
        MsgDetailsPresenter presenter = new MsgDetailsPresenter(context);
        // The id is set while the presenter is created, so it is already in place when onCreate
        // calls getData.
        presenter.setId(getIntent().getStringExtra("id"));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the spacer view to the status-bar height reported by DensityUtils.
        findViewById(R.id.tv_bar).getLayoutParams().height = DensityUtils.getBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The load starts once the views and the back button are set up.
        presenter.getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_details;
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return findViewById(R.id.loading_layout);
    }

    @Override
    public void fillData(MsgDetails msgDetails) {
        ((TextView) findViewById(R.id.tv_title)).setText(msgDetails.getTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(msgDetails.getCreate_time());
        ((TextView) findViewById(R.id.tv_content)).setText(msgDetails.getContent());
    }
}
