package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.base.contract.BasicsMVPContract;

/**
 * Both callbacks hand back the user profile.
 */
public interface LoginContract {
    interface View extends BasicsMVPContract.View {
        void registerSuccess(UserInfoBean data);

        void loginSuccess(UserInfoBean data);
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * Registration sends the full profile at once. The type is an int here, while sex is a
         * String as in the profile update calls.
         */
        void register(String mobile, String code, int type, String password, String clientId
                , String inviteCode, String nickName, String sex, String birthYear, String province, String introduction, String interest, String introductionImg, String headImg);
        /**
         * type selects the code purpose; its values are not defined here.
         */
        void getVerify(String mobile, int type, String userId);
        void login(String mobile, String password);
    }
}
