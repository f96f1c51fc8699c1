/*
 * MVP contract for a paged message list, adding nothing beyond PagesContract.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

public interface MsgListContract {
    interface View extends PagesContract.View {
    }

    interface Presenter extends PagesContract.Presenter<View> {
    }
}
