package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.ixvera.base.contract.StatusContract;

import java.util.List;

/**
 * Interest picker. Also updates the profile.
 */
public interface InterestContract {
    interface View extends StatusContract.View {
        void fillData(List<CateBean> list);

        void changeUserInfoSuccess();
    }

    interface Presenter extends StatusContract.Presenter<View> {
        /**
         * Every field, including gender and usertype, is passed as a String.
         */
        void uploadImageChangeUserInfo(String headImage, String nickname, String gender, String birth, String provinceId, String city, String interest, String signature, String usertype);
    }
}
