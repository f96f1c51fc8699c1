/*
 * MVP contract for a paged list of live sessions. openLive on the presenter carries the row
 * position back to the view's openLive.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

public interface LiveListContract {
    interface View extends PagesContract.View {
        void openLive(int position);
    }

    interface Presenter extends PagesContract.Presenter<View> {
        /**
         * position is echoed to View.openLive so that row can be updated.
         */
        void openLive(String liveId, int position);
    }
}
