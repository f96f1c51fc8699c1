/*
 * Shows contact details from the server. onCreate sizes the top bar, wires the back button and
 * requests the data. fillData writes the working hours, service phone and service code into
 * labelled text views and loads the contact image.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.ContactBean;
import com.ixvera.MiSchoolIpad.contract.ContactContract;
import com.ixvera.MiSchoolIpad.presenter.ContactPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.base.ui.activity.StatusActivity;
import com.ixvera.base.utils.GlideUtils;

import ezy.ui.layout.LoadingLayout;

/**
 * describe : 联系我们
 */
public class ContactActivity extends StatusActivity<ContactPresenter> implements ContactContract.View {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContactActivity.class));
    }

    @Override
    protected ContactPresenter initPresenter() {
        return new ContactPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height is changed before the first layout pass, so tv_bar takes the
        // DensityUtils.getBarHeight() value when it is first laid out.
        findViewById(R.id.tv_bar).getLayoutParams().height = DensityUtils.getBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter.getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        // Found on each call, so it works whenever StatusActivity asks for it.
        return findViewById(R.id.loading_layout);
    }

    @Override
    public void fillData(ContactBean contactBean) {
        ((TextView) findViewById(R.id.tv_work_time)).setText("工作时间：" + contactBean.getWork_time());
        ((TextView) findViewById(R.id.tv_service_phone)).setText("客服电话：" + contactBean.getService_phone());
        ((TextView) findViewById(R.id.tv_service_code)).setText("客服微信：" + contactBean.getService_code());
        // The image URL comes from the same bean as the texts and is loaded into iv_contact_image.
        GlideUtils.loadImage(context, contactBean.getContact_us_image(), findViewById(R.id.iv_contact_image));
    }
}
