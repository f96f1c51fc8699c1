/*
 * Lets the user pick interest categories from a two-column grid and submit them. Tapping a tile
 * flips its select flag. The confirm button collects the aid of every selected item, rejects fewer
 * than three, and sends them through the presenter as one comma-separated string. When the
 * presenter reports success through changeUserInfoSuccess, a WarnPop is shown whose buttons open
 * one of the teacher-auth screens and finish this activity. The two agreement links open
 * AgreementActivity with 4 and 5.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.adapter.InterestAdapter;
import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.ixvera.MiSchoolIpad.contract.InterestContract;
import com.ixvera.MiSchoolIpad.pop.WarnPop;
import com.ixvera.MiSchoolIpad.presenter.InterestPresenter;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.base.ui.activity.StatusActivity;
import com.ixvera.base.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fondesa.recyclerviewdivider.DividerBuilder;

import ezy.ui.layout.LoadingLayout;

import java.util.List;

public class InterestActivity extends StatusActivity<InterestPresenter> implements InterestContract.View {

    @BindView(R.id.rv_interest)
    RecyclerView rvInterest;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    InterestAdapter interestAdapter;

    WarnPop warnPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initPop and initRV run before presenter.getData so that warnPop and interestAdapter both
        // exist when the presenter calls back into fillData or changeUserInfoSuccess.
        initPop();
        initRV();
        presenter.getData();
    }

    private void initPop() {
        warnPop = new WarnPop(context);
        warnPop.setOnSureListener(new WarnPop.OnSureListener() {
            @Override
            public void sureAuthRealName() {
                TeacherAuthActivity.start(context);
                // finish follows each navigation so this screen is not left on the back stack
                // behind the auth screens.
                finish();
            }

            @Override
            public void sureAuthTeacher() {
                TeacherAuthNextActivity.start(context);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest;
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return loadingLayout;
    }

    private void initRV(){
        interestAdapter = new InterestAdapter();
        // The second argument, 2, puts two tiles in each row.
        rvInterest.setLayoutManager(new GridLayoutManager(context, 2));
        rvInterest.setAdapter(interestAdapter);

        interestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Only the tapped item's flag changes. Selection is kept on the beans themselves,
                // which changeUserInfo scans later.
                boolean select = interestAdapter.getItem(position).isSelect();
                interestAdapter.getItem(position).setSelect(!select);

                interestAdapter.notifyDataSetChanged();
            }
        });

        // White dividers of 20dp, converted to pixels with dip2px, space out the grid cells.
        new DividerBuilder(context)
                .color(Color.WHITE)
                .size(DensityUtils.dip2px(context, 20))
                .build()
                .addTo(rvInterest);
    }

    @Override
    protected InterestPresenter initPresenter() {
        return new InterestPresenter(context);
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, InterestActivity.class));
    }

    @Override
    public void fillData(List<CateBean> list) {
        interestAdapter.setNewInstance(list);
    }

    @Override
    public void changeUserInfoSuccess() {
        // The value 1 is passed unchanged to WarnPop.show, in the same way that LoginActivity
        // passes the account's auth_status.
        warnPop.show(1);
    }

    @OnClick({R.id.tv_user_argument, R.id.tv_sure, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_argument:
                AgreementActivity.start(context, 4);
                break;
            case R.id.tv_sure:
                // 提交到服务器更新
                changeUserInfo();
                break;
            case R.id.tv_privacy_agreement:
                AgreementActivity.start(context, 5);
                break;
        }
    }

    private void changeUserInfo(){
        String ids = "";
        int selectedCount = 0;

        // 选中个数
        for (int i = 0; i < interestAdapter.getItemCount(); i++){
            if(interestAdapter.getItem(i).isSelect()){
                ids += "," + interestAdapter.getItem(i).getAid();
                selectedCount++;
            }
        }

        // With fewer than three selected, a toast is shown and no request is sent. This check also
        // guarantees that ids is non-empty before the substring below.
        if(selectedCount < 3){
            UIUtils.showToast("至少选择三项");
            return;
        }

        // Drops the leading comma, turning ",4,7,9" into "4,7,9".
        ids = ids.substring(1, ids.length());

        // Only the leading "1" and the interest ids are filled; every other argument of
        // uploadImageChangeUserInfo is null.
        presenter.uploadImageChangeUserInfo("1", null, null, null, null, null, ids, null, null);
    }
}
