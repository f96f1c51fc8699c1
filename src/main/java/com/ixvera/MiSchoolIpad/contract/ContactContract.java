/*
 * MVP contract for the contact page. The presenter builds on StatusContract, and the loaded
 * ContactBean reaches the view through fillData.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.ContactBean;
import com.ixvera.base.contract.StatusContract;

public interface ContactContract {
    interface View extends StatusContract.View {
        void fillData(ContactBean contactBean);
    }

    interface Presenter extends StatusContract.Presenter<View> {
    }
}
