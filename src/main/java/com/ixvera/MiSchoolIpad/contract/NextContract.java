/*
 * MVP contract for the profile step that uploads images and saves user details. The presenter
 * takes the avatar path, the introduction images and the text fields, and the view learns of
 * success through changeUserInfoSuccess.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.BasicsMVPContract;

import java.util.List;

public interface NextContract {
    interface View extends BasicsMVPContract.View {
        void changeUserInfoSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * Introduction images come twice: as a list of paths in introduceImg and as the single
         * String introduction_img. sex is a String here as well.
         */
        void uploadImageChangeUserInfo(String avatarPath, List<String> introduceImg, String nickName, String sex, String birthday, String cityStr, String introduction, String school, String major, String introduction_img);
    }
}
