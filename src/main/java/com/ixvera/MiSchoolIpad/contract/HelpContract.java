/*
 * MVP contract for the help page. The presenter builds on StatusContract, and the view gets the
 * list of HelpBean entries through fillData.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.HelpBean;
import com.ixvera.base.contract.StatusContract;

import java.util.List;

public interface HelpContract {
    interface View extends StatusContract.View {
        void fillData(List<HelpBean> beans);
    }

    interface Presenter extends StatusContract.Presenter<View> {
    }
}
