/*
 * Base activity for paged list screens, which keeps the rows on screen in mDataList.
 * Pull-to-refresh asks the presenter for page 1 with type 2, and load-more asks for the page after
 * the stored one with type 3. getItemListSuccess is the PagesContract callback for these requests.
 * For each type it updates mDataList, the presenter's page counter, the layout's no-more-data flag
 * and the status view, then calls refreshAdapter. Subclasses supply the refresh layout and the
 * adapter redraw.
 */
package com.ixvera.base.ui.activity;

import android.os.Bundle;

import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.contract.PagesContract;
import com.ixvera.base.presenter.PagesPresenter;
import com.ixvera.base.utils.UIUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class PagesActivity<D, P extends PagesPresenter> extends StatusActivity<P> implements PagesContract.View {

    public List<D> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate has set presenter, so getRefreshLayout must already return a
        // non-null layout here.
        initRefreshLayout();
    }

    public abstract SmartRefreshLayout getRefreshLayout();

    protected void initRefreshLayout() {
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // BASICS_CONFIG_ERROR_CODE is 0, so this requests page 1 with type 2 (refresh).
                presenter.getItemList(BasicsConfig.BASICS_CONFIG_ERROR_CODE + 1, BasicsConfig.BASICS_CONFIG_ERROR_CODE + 1 + 1);
            }
        });
        getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 3 stored, this requests page 4 with type 3. The stored page only moves
                // forward in getItemListSuccess, once rows arrive.
                presenter.getItemList(presenter.getPage() + 1, BasicsConfig.BASICS_CONFIG_ERROR_CODE + 1 + 1 + 1);
            }
        });
    }

    @Override
    public void getItemListSuccess(List list, int type) {
        // A type other than 1, 2 or 3 is ignored, and refreshAdapter is not called.
        switch (type) {
            case 1:
                //初始化界面数据
                mDataList.clear();
                if (list != null && list.size() > 0) {
                    mDataList.addAll(list);
                    showViewContent();
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE + 1);
                    // A short page marks the end: with pageSize 10, 7 rows turn load-more off.
                    // Exactly 10 rows leave it on, so a later empty page is what ends the list.
                    if (list.size() < presenter.getPageSize()) {
                        getRefreshLayout().setNoMoreData(true);
                    } else {
                        getRefreshLayout().setNoMoreData(false);
                    }
                } else {
                    showViewEmpty();
                    // Page 0 makes the next load-more ask for page 1.
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE);
                }
                refreshAdapter();
                break;
            case 2:
                //刷新数据
                mDataList.clear();
                // Stops the pull-to-refresh animation whether or not any rows came back.
                getRefreshLayout().finishRefresh();
                if (list != null && list.size() > 0) {
                    mDataList.addAll(list);
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE + 1);
                    if (list.size() > 0 && list.size() < presenter.getPageSize()) {
                        getRefreshLayout().setNoMoreData(true);
                    } else {
                        getRefreshLayout().setNoMoreData(false);
                    }
                } else {
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE);
                    showViewEmpty();
                }
                refreshAdapter();
                break;
            case 3:
                //加载更多数据
                getRefreshLayout().finishLoadMore();
                if (list != null && list.size() > 0) {
                    // The stored page rises from n to n+1 only when rows arrive, which matches the
                    // n+1 the load-more listener requested.
                    presenter.setPage(presenter.getPage() + 1);
                    mDataList.addAll(list);
                    if (list.size() > 0 && list.size() < presenter.getPageSize()) {
                        getRefreshLayout().setNoMoreData(true);
                        UIUtils.showToast("没有更多数据了");
                    } else {
                        getRefreshLayout().setNoMoreData(false);
                    }
                } else {
                    // After an empty page the counter stays the same and load-more is switched
                    // off.
                    getRefreshLayout().setNoMoreData(true);
                }
                refreshAdapter();
                break;
        }

    }

    public abstract void refreshAdapter();
}
