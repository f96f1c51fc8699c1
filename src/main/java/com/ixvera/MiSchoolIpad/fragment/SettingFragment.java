/*
 * Settings screen: the bar spacer is sized at init, and six rows are routed through one click
 * handler. Four rows open the screens for changing interests, phone or password and for sending
 * feedback. One row empties the internal and external cache directories. The exit row returns to
 * login and clears the saved user info.
 */
package com.ixvera.MiSchoolIpad.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.ChangeInterestActivity;
import com.ixvera.MiSchoolIpad.activity.ChangePhoneActivity;
import com.ixvera.MiSchoolIpad.activity.ChangePwdActivity;
import com.ixvera.MiSchoolIpad.activity.FeedbackActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.ui.fragment.BasicsFragment;
import com.ixvera.base.utils.UIUtils;

import java.io.File;

public class SettingFragment extends BasicsFragment {

    @BindView(R.id.tv_bar)
    TextView tvBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init() {
        initBar();
    }

    /**
     * As in the message list, the bar view gets its height from DensityUtils.getBarHeight() at
     * runtime.
     */
    private void initBar() {
        ViewGroup.LayoutParams layoutParams = tvBar.getLayoutParams();
        layoutParams.height = DensityUtils.getBarHeight();
        tvBar.setLayoutParams(layoutParams);
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * Every id listed here must also have a case in the switch; a listed id with no case is
     * ignored without any message.
     */
    @OnClick({R.id.rl_change_phone, R.id.rl_change_pwd, R.id.rl_feed_back,R.id.rl_clean_cache,R.id.rl_interest,R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_interest:  // 修改感兴趣的内容
                ChangeInterestActivity.start(context);
                break;
            case R.id.rl_change_phone:  // 更换手机号
                ChangePhoneActivity.start(context);
                break;
            case R.id.rl_change_pwd:    // 修改密码
                ChangePwdActivity.start(context);
                break;
            case R.id.rl_feed_back: // 提交反馈
                FeedbackActivity.start(context);
                break;
            case R.id.rl_clean_cache:   // 清除缓存
                // picture copies and compressed uploads
                deleteContents(context.getCacheDir());
                deleteContents(context.getExternalCacheDir());
                UIUtils.showToast("清除缓存成功");
                break;
            case R.id.tv_exit:  // 退出登录
                exitApp();
                break;
        }
    }

    /**
     * Deletes depth first: each child is emptied before it is deleted, because File.delete fails
     * on a non-empty directory. A plain file returns null from listFiles, which ends the
     * recursion. A null directory, such as an unavailable external cache, also returns at once.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    /**
     * Login is started first, then the stored user info is cleared, then the host activity is
     * finished, so the new screen already exists when this one closes.
     */
    public void exitApp() {
        LoginActivity.start(context);
        // 清除本地保存的userInfo
        UserInfoUtils.exitLogin(context);
        getActivity().finish();
    }
}
