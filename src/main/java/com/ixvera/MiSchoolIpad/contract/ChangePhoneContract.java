/*
 * MVP contract for changing the bound phone number. A verification code is requested for the
 * mobile number, and then changePhone submits it; success comes back through changePhoneSuccess.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.BasicsMVPContract;

public interface ChangePhoneContract {
    interface View extends BasicsMVPContract.View {
        void changePhoneSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        void getVerifyCode(String mobile);
        /**
         * step is a String while type is an int.
         */
        void changePhone(String mobile, String code, String step, int type);
    }
}
