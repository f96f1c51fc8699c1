/*
 * MVP contract for a paged friend search. addFriend carries the row position so that
 * addFriendSuccess can update that row.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

public interface FindFriendContract {
    interface View extends PagesContract.View {
        void addFriendSuccess(int position);
    }

    interface Presenter extends PagesContract.Presenter<View> {
        /**
         * position is passed through unchanged to addFriendSuccess.
         */
        void addFriend(String userId, int position);
    }
}
