/*
 * Presenter for the system message list screen, joining SystemMsgListContract's view to the paging
 * base PagesPresenter, which receives the hosting activity.
 */
package com.ixvera.MiSchoolIpad.presenter;

import com.ixvera.MiSchoolIpad.contract.SystemMsgListContract;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.ui.activity.BasicsActivity;

public class SystemMsgListPresenter extends PagesPresenter<SystemMsgListContract.View> implements SystemMsgListContract.Presenter{

    public SystemMsgListPresenter(BasicsActivity activity) {
        super(activity);
    }

    @Override
    public void getItemList(int page, int type) {

    }
}
