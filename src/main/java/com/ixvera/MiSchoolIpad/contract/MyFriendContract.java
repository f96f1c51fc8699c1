package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

/**
 * Reuses deleteFans naming for friends.
 */
public interface MyFriendContract {
    interface View extends PagesContract.View {
        void deleteFansSuccess(int position);
    }

    interface Presenter extends PagesContract.Presenter<View> {
        void deleteFans(String targetUser, int position);
    }
}
