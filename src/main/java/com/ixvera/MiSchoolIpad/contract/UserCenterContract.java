package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.UserCenterBean;
import com.ixvera.base.contract.BasicsMVPContract;

/**
 * Center data is loaded by user id.
 */
public interface UserCenterContract {
    interface View extends BasicsMVPContract.View {
        void fillData(UserCenterBean userCenterBean);
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * Pass the user's id from UserInfoBean.
         */
        void getUserCenterInfo(String userId);
    }
}
