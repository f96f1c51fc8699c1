/*
 * MVP contract for the agreement page. The presenter builds on StatusContract, and the view gets
 * the loaded ArgumentBean through fillData.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.ArgumentBean;
import com.ixvera.base.contract.StatusContract;

public interface AgreementContract {
    interface View extends StatusContract.View {
        /**
         * Called with the whole ArgumentBean, so the view chooses which page text to show.
         */
        void fillData(ArgumentBean bean);
    }

    interface Presenter extends StatusContract.Presenter<View> {

    }
}
