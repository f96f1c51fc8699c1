/*
 * MVP contract for a paged follow list. deleteFollow carries the row position, and
 * deleteFollowSuccess gets it back.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

public interface MyFollowContract {
    interface View extends PagesContract.View {
        void deleteFollowSuccess(int position);
    }

    interface Presenter extends PagesContract.Presenter<View> {
        /**
         * position is echoed to deleteFollowSuccess to update that row.
         */
        void deleteFollow(String userId, int position);
    }
}
