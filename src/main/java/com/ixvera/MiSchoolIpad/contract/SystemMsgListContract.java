/*
 * MVP contract for a paged list of system messages, adding nothing beyond PagesContract.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.PagesContract;

public interface SystemMsgListContract {
    interface View extends PagesContract.View {
    }

    interface Presenter extends PagesContract.Presenter<View> {

    }
}
