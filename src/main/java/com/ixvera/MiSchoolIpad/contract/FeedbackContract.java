/*
 * MVP contract for submitting feedback. The presenter takes images, text and contact details, and
 * submitSuccess reports completion to the view.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.base.contract.BasicsMVPContract;

import java.util.List;

public interface FeedbackContract {
    interface View extends BasicsMVPContract.View {
        void submitSuccess();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        /**
         * Images come as a list of Strings; the contact value is a free-form String.
         */
        void submitFeedback(List<String> images, String content, String contact);
    }
}
