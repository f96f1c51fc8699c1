/*
 * Shows one text from the server's ArgumentBean, chosen by the integer "type" extra. onCreate sets
 * the title from the type, shows the loading state and asks the presenter for data. The presenter
 * then calls fillData, which picks the matching field with the same type mapping and renders it.
 * Title and content both fall back to the user agreement for any type other than 1, 2 or 5,
 * including a missing extra, which reads as 4.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.ArgumentBean;
import com.ixvera.MiSchoolIpad.contract.AgreementContract;
import com.ixvera.MiSchoolIpad.presenter.AgreementPresenter;
import com.ixvera.base.ui.activity.StatusActivity;

import ezy.ui.layout.LoadingLayout;

/**
 * 协议、声明、关于我们：type 1 声明，2 关于我们，4 用户协议，5 隐私政策，都取自 ArgumentBean。
 */
public class AgreementActivity extends StatusActivity<AgreementPresenter> implements AgreementContract.View {

    /**
     * Read once in onCreate and read again in fillData, so the title and the text always come from
     * the same choice.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 4);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(type == 1 ? "声明" : type == 2 ? "关于我们" : type == 5 ? "隐私政策" : "用户协议");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The loading state is shown before the request is sent, so it is already in place when
        // fillData arrives.
        showViewLoading();
        presenter.getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected AgreementPresenter initPresenter() {
        return new AgreementPresenter(context);
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        // Looked up on each call: StatusActivity asks for it before this class's onCreate body runs.
        return findViewById(R.id.loading_layout);
    }

    @Override
    public void fillData(ArgumentBean bean) {
        String text = type == 1 ? bean.getLegal_notices() : type == 2 ? bean.getAbout_us()
                : type == 5 ? bean.getPrivacy_agreement() : bean.getUser_agreement();
        // 富文本或带换行的纯文本都能显示
        TextView tvContent = findViewById(R.id.tv_content);
        // Html.fromHtml treats a plain newline as whitespace, so each one becomes <br>; "a\nb"
        // shows on two lines. A null field renders as empty text.
        tvContent.setText(Html.fromHtml(text == null ? "" : text.replace("\n", "<br>")));
    }

    /**
     * Opens the screen for the given type; for example, 5 opens the privacy policy.
     */
    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, AgreementActivity.class).putExtra("type", type));
    }
}
