/*
 * MVP contract for a message detail page. The presenter builds on StatusContract, and the view
 * gets the MsgDetails through fillData.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.MsgDetails;
import com.ixvera.base.contract.StatusContract;

public interface MsgDetailsContract {
    interface View extends StatusContract.View {
        void fillData(MsgDetails msgDetails);
    }

    interface Presenter extends StatusContract.Presenter<View> {
    }
}
