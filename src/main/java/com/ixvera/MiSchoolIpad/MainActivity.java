/*
 * Hosts the main screen: a bottom RadioGroup picks one of five tabs, each backed by a fragment
 * created on first use and recorded in fragmentList with its tab index, and switchFragment shows
 * the chosen one while hiding the rest in one transaction. On every resume a logged-in user is
 * logged into the IM SDK and, for auth status 1 or 2, shown a WarnPop whose buttons open the
 * matching authentication screen. A bus event for re-login or an expired token clears the stored
 * login, opens login and finishes this activity.
 */
package com.ixvera.MiSchoolIpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthNextActivity;
import com.ixvera.MiSchoolIpad.config.CommentConfig;
import com.ixvera.MiSchoolIpad.fragment.LiveListFragment;
import com.ixvera.MiSchoolIpad.fragment.MsgListFragment;
import com.ixvera.MiSchoolIpad.fragment.SettingFragment;
import com.ixvera.MiSchoolIpad.fragment.UserCenterFragment;
import com.ixvera.MiSchoolIpad.pop.WarnPop;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.ui.activity.BasicsActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasicsActivity {

    /**
     * Filled by MainActivity_ViewBinding; it must be set before initMenu dereferences it.
     */
    @BindView(R.id.rg_bottom_menu)
    RadioGroup rgBottomMenu;
    WarnPop warnPop;

    /**
     * Holds only the tabs created so far, in the order they were first opened, not tab order; for
     * example opening settings then messages gives [live 0, setting 4, msg 2]. Lookups match the
     * stored index, so list order does not matter.
     */
    List<MainFragmentInfo> fragmentList = new ArrayList<>();

    /**
     * One field per tab, null until that tab is first opened; the null checks keep each tab from
     * being added to fragmentList twice.
     */
    private LiveListFragment liveListFragment;
    private LiveListFragment videoListFragment;
    private MsgListFragment msgListFragment;
    private UserCenterFragment userCenterFragment;
    private SettingFragment settingFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments restored after a recreation are not in fragmentList, so they are removed and
        // the tabs are built again (the restored RadioGroup check then shows the chosen tab).
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                restored.remove(fragment);
            }
            restored.commitNow();
        }
        // On a new instance this field is null, so the live tab is always registered as index 0
        // before switchFragment(0) looks for it; without it the first switch would find nothing to
        // show.
        if (liveListFragment == null) {
            liveListFragment = LiveListFragment.newInstance("1");
            fragmentList.add(new MainFragmentInfo(liveListFragment, 0));
        }
        initDialog();
        // The first tab is shown directly before initMenu installs the listener, so this initial
        // display does not go through onCheckedChanged.
        switchFragment(0);
        initMenu();
    }

    private void initDialog() {
        warnPop = new WarnPop(context);
        // Each confirm button of the pop leads to a different screen: real-name auth to
        // TeacherAuthActivity, teacher auth to TeacherAuthNextActivity.
        warnPop.setOnSureListener(new WarnPop.OnSureListener() {
            @Override
            public void sureAuthRealName() {
                TeacherAuthActivity.start(context);
            }

            @Override
            public void sureAuthTeacher() {
                TeacherAuthNextActivity.start(context);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the IM login is repeated and the warning
        // reappears each time while the status stays 1 or 2; any other status shows nothing.
        if (UserInfoUtils.isLogin(context)) {
            loginTXIM(UserInfoUtils.getUserInfo(context).getT_user_id(), UserInfoUtils.getUserInfo(context).getUser_sig());
            int authStatus = UserInfoUtils.getUserInfo(context).getAuth_status();
            switch (authStatus) {
                case 1:
                    showWarnPop(1);
                    break;
                case 2:
                    showWarnPop(2);
                    break;
            }
        }
    }

    /**
     * If the pop is already up it is dismissed and shown again, so a changed type replaces the
     * content rather than being ignored.
     */
    private void showWarnPop(int type) {
        if (warnPop != null) {
            if (warnPop.isShowing()) {
                warnPop.dismiss();
                warnPop.show(type);
            } else {
                warnPop.show(type);
            }
        }
    }

    /**
     * The outcome is only logged under the app_debug tag; a failed login is neither retried nor
     * reported to the user.
     */
    private void loginTXIM(String userId, String userSig) {
        V2TIMManager.getInstance().login(
                userId,
                userSig,
                new V2TIMCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.i("app_debug", "腾讯 IM 登录失败：" + errorCode + errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("app_debug", "腾讯 IM 登录成功");
                    }
                }
        );
    }

    // 初始化tab菜单
    private void initMenu() {
        rgBottomMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case creates its fragment the first time, registers it under a fixed index
                // from 0 to 4, then switches; the video tab reuses LiveListFragment with argument
                // "2" where the live tab uses "1".
                switch (checkedId) {
                    case R.id.rb_live: // 直播
                        if (liveListFragment == null) {
                            liveListFragment = LiveListFragment.newInstance("1");
                            fragmentList.add(new MainFragmentInfo(liveListFragment, 0));
                        }
                        switchFragment(0);
                        break;
                    case R.id.rb_video: // 视频
                        if (videoListFragment == null) {
                            videoListFragment = LiveListFragment.newInstance("2");
                            fragmentList.add(new MainFragmentInfo(videoListFragment, 1));
                        }
                        switchFragment(1);
                        break;
                    case R.id.rb_msg: // 消息
                        if (msgListFragment == null) {
                            msgListFragment = MsgListFragment.newInstance();
                            fragmentList.add(new MainFragmentInfo(msgListFragment, 2));
                        }
                        switchFragment(2);
                        break;
                    case R.id.rb_user_center: // 个人中心
                        if (userCenterFragment == null) {
                            userCenterFragment = UserCenterFragment.newInstance();
                            fragmentList.add(new MainFragmentInfo(userCenterFragment, 3));
                        }
                        switchFragment(3);
                        break;
                    case R.id.rb_setting: // 设置
                        if (settingFragment == null) {
                            settingFragment = SettingFragment.newInstance();
                            fragmentList.add(new MainFragmentInfo(settingFragment, 4));
                        }
                        switchFragment(4);
                        break;
                }
            }
        });
    }

    /**
     * Walks every registered fragment: the one whose stored index equals index is shown if already
     * added, or added into fl_content otherwise, and every other added fragment is hidden. For
     * example index 2 with [live 0 added, msg 2 not added] hides live and adds msg; an index with
     * no entry just hides everything.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i).getFragment();
            if (index == (fragmentList.get(i).getIndex())) {
                //判断fragment是否已添加
                if (fragment.isAdded()) {
                    //显示
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fl_content, fragment);
                }
            } else {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        // commit schedules the transaction rather than running it at once, so isAdded checks in a
        // switch made in quick succession can still see the earlier state.
        transaction.commit();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Pairs a fragment with its tab index; the index, not the position in fragmentList, identifies
     * the tab.
     */
    public class MainFragmentInfo {

        private Fragment fragment;
        private int index;

        public MainFragmentInfo(Fragment fragment, int index) {
            this.fragment = fragment;
            this.index = index;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Both the re-login tag and the expired-token tag are delivered on the main thread to the same
     * handler, so the message text is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(CommentConfig.EventType.EVENT_TYPE_LOGIN_AGAIN),
            @Tag(BasicsConfig.EventConfig.EVENT_CONFIG_TOKEN_BE_OVERDUE),
    })
    public void loginAgain(String message) {
        // Several requests can expire at once; only the first event clears the login and opens login.
        if (isFinishing()) return;
        // The login is cleared before LoginActivity starts, so the login screen opens in a
        // logged-out state.
        UserInfoUtils.exitLogin(context);
        LoginActivity.start(context);
        finish();
    }
}
