/*
 * MVP contract for changing the password. The presenter takes the old password, the new one and
 * its confirmation, and the view learns of success through changePwdSuccess.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.BasicsMVPContract;

public interface ChangePwdContract {
    interface View extends BasicsMVPContract.View {
        void changePwdSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * The confirmation is passed along separately rather than compared here, so the contract
         * itself does no matching.
         */
        void changePwd(String oldPwd, String newPwd, String confirmPwd);
    }
}
