/*
 * MVP contract for a paged fan list. deleteFans carries the row position, and deleteFansSuccess
 * gets it back.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

public interface MyFansContract {
    interface View extends PagesContract.View {
        void deleteFansSuccess(int position);
    }

    interface Presenter extends PagesContract.Presenter<View> {
        /**
         * position is echoed to deleteFansSuccess to update that row.
         */
        void deleteFans(String userId, int position);
    }
}
