/*
 * MVP contract for choosing interests and saving the profile. fillData gives the view the CateBean
 * list to choose from, and after uploadImageChangeUserInfo succeeds, the view gets
 * changeUserInfoSuccess.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.ixvera.base.contract.StatusContract;

import java.util.List;

public interface InterestContract {
    interface View extends StatusContract.View {
        /**
         * Receives the CateBean entries the user picks interests from.
         */
        void fillData(List<CateBean> list);

        /**
         * Called once the profile update, including images, has gone through.
         */
        void changeUserInfoSuccess();
    }

    /**
     * Both image arguments are passed as single path Strings.
     */
    interface Presenter extends StatusContract.Presenter<View> {
        /**
         * Every field, including sex and type, is passed as a String.
         */
        void uploadImageChangeUserInfo(String type, String nickName, String sex, String birthYear, String province, String introduction, String interest, String headImg, String introductionImg);
    }
}
