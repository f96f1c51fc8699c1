/*
 * MVP contract for resetting a forgotten password. A code is requested with getVerify, and
 * forgetPwd then submits the new password with that code; the view gets a LoginResponseBean on
 * success.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.LoginResponseBean;
import com.ixvera.base.contract.BasicsMVPContract;

public interface ForgetPwdContract {
    interface View extends BasicsMVPContract.View {
        /**
         * Receives a login-shaped response, so the reset yields the user record.
         */
        void changePwdSuccess(LoginResponseBean data);
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * The same signature as LoginContract's getVerify; type selects the purpose of the code.
         */
        void getVerify(String mobile, int type, String userId);

        void forgetPwd(String password, String mobile, String code);
    }
}
