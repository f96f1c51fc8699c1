package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.BasicsMVPContract;

/**
 * First teacher authorization step.
 */
public interface TeacherAuthContract {
    interface View extends BasicsMVPContract.View {
        void submitSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * Each ID-card image path is a single String, not a list.
         */
        void submitAuth(int type, String userName, String idCard, String frontImagePath, String reverseImagePath, String handImagePath);
    }
}
