/*
 * Shows the stored user's follow, fan, friend and discover counts with name, grade and avatar, and
 * sends taps on profile rows to other screens. Each time the fragment resumes it asks the
 * presenter for data, using the id from the stored user info. fillData, the UserCenterContract
 * view callback, writes the result into the bound views. Taps on all ten bound clickable views
 * arrive at onViewClicked, which picks a destination by view id.
 */
package com.ixvera.MiSchoolIpad.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.AgreementActivity;
import com.ixvera.MiSchoolIpad.activity.ContactActivity;
import com.ixvera.MiSchoolIpad.activity.EditUserInfoActivity;
import com.ixvera.MiSchoolIpad.activity.FindFriendActivity;
import com.ixvera.MiSchoolIpad.activity.HelpActivity;
import com.ixvera.MiSchoolIpad.activity.MyFansActivity;
import com.ixvera.MiSchoolIpad.activity.MyFollowActivity;
import com.ixvera.MiSchoolIpad.activity.MyFriendActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthActivity;
import com.ixvera.MiSchoolIpad.bean.UserCenterBean;
import com.ixvera.MiSchoolIpad.contract.UserCenterContract;
import com.ixvera.MiSchoolIpad.presenter.UserCenterPresenter;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.ui.fragment.BasicsMVPFragment;
import com.ixvera.base.utils.GlideUtils;
import com.ixvera.base.utils.UIUtils;

public class UserCenterFragment extends BasicsMVPFragment<UserCenterPresenter> implements UserCenterContract.View {
    /**
     * These fields are filled by the view binding and set back to null by its unbind, so they may
     * only be used while the view is bound.
     */
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    @BindView(R.id.tv_find_friend)
    TextView tvFindFriend;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;

    /**
     * Takes no arguments, so the fragment needs no Bundle to restore.
     */
    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from any screen opened below requests the
        // counts again. getUserInfo must return non-null here, because getId is called on it
        // directly.
        presenter.getUserCenterInfo(UserInfoUtils.getUserInfo(context).getId());
    }

    @Override
    protected UserCenterPresenter initPresenter() {
        return new UserCenterPresenter(context);
    }

    /**
     * Nothing is set up here; loading happens in onResume.
     */
    @Override
    protected void init() {

    }

    @Override
    public void fillData(UserCenterBean result) {
        // Each label is fixed text plus the count in full-width parentheses, for example
        // follow_num 12 gives 我的关注（12）.
        tvFollowNum.setText("我的关注（" + result.getFollow_num() + "）");
        tvFansNum.setText("我的粉丝（" + result.getFans_num() + "）");
        tvFriendNum.setText("我的好友（" + result.getFriend_num() + "）");
        tvFindFriend.setText("发现好友（" + result.getFound_num() + "）");
        tvUserName.setText(result.getUser_nickname());
        tvGrade.setText(result.getVip_name());
        // The avatar is loaded through GlideUtils from head_img into ivAvatar.
        GlideUtils.loadImage(context, result.getHead_img(), ivAvatar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @OnClick({R.id.ll_follow, R.id.ll_fans, R.id.ll_friend, R.id.ll_find_friend, R.id.ll_teacher_auth, R.id.ll_help, R.id.ll_statement, R.id.ll_about, R.id.ll_contact, R.id.tv_edit_user_info})
    public void onViewClicked(View view) {
        // Only ids registered in @OnClick reach here. Any id without a case does nothing.
        switch (view.getId()) {
            case R.id.ll_statement:

                // The statement row and the about row open the same AgreementActivity and differ
                // only by the argument: 1 here, 2 for about.
                AgreementActivity.start(context, 1);
                break;
            case R.id.ll_teacher_auth:
                // This reads the stored user info at tap time, not the data from fillData. An
                // auth_status of 3 shows a toast and returns without opening TeacherAuthActivity.
                if (UserInfoUtils.getUserInfo(context).getAuth_status() == 3) {

                    UIUtils.showToast("您已完成教师认证");
                    return;
                }
                TeacherAuthActivity.start(context);
                break;
            case R.id.ll_help:
                HelpActivity.start(context);
                break;
            case R.id.ll_about:
                AgreementActivity.start(context, 2);
                break;
            case R.id.ll_contact:
                ContactActivity.start(context);
                break;
            case R.id.ll_follow:
                MyFollowActivity.start(context);
                break;
            case R.id.ll_fans:
                MyFansActivity.start(context);
                break;
            case R.id.ll_friend:
                MyFriendActivity.start(context);
                break;
            case R.id.ll_find_friend:
                FindFriendActivity.start(context);
                break;
            case R.id.tv_edit_user_info:
                EditUserInfoActivity.start(context);
                break;
        }
    }
}
