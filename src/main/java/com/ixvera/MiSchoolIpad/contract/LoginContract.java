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
         * Registration sends the full profile at once. Gender is an int here, unlike the String
         * used in the profile update calls.
         */
        void register(String mobile, String password, int gender, String nickName, String birthday
                , String address, String province, String city, String interest, String introduction, String pic, String url, String piclist, String clientId);
        /**
         * type selects the code purpose; its values are not defined here.
         */
        void getVerify(String areaCode, int type, String mobile);
        void login(String mobile, String password);
    }
}
