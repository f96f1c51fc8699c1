package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.BasicsMVPContract;

import java.util.List;

/**
 * Profile completion step.
 */
public interface NextContract {
    interface View extends BasicsMVPContract.View {
        void changeUserInfoSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * Images go as a list, while the other fields are Strings.
         */
        void uploadImageChangeUserInfo(String icon_id, List<String> introduction_img, String nickname, String gender, String birth, String address, String addressCode, String interestCode, String introduction, String usertype);
    }
}
