package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

/**
 * Position maps the friend removal back to its row.
 */
public interface MyFriendContract {
    interface View extends PagesContract.View {
        void deleteFriendSuccess(int position);
    }

    interface Presenter extends PagesContract.Presenter<View> {
        void deleteFriend(String userId, int position);
    }
}
