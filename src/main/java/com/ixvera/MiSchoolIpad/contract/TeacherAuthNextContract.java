/*
 * MVP contract for the second teacher certification step. The presenter submits a type, title,
 * code and certificate image path, and authSuccess reports the result.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.BasicsMVPContract;

public interface TeacherAuthNextContract {
    interface View extends BasicsMVPContract.View {
        void authSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * type is an int, and the certificate is a single image path String.
         */
        void authSubmit(int type, String title, String code, String certificatePath);
    }
}
