/*
 * Paging presenter base that holds the current page number and page size for subclasses, and
 * answers a retry by calling the subclass's getItemList(1, 1).
 */
package com.ixvera.base.presenter;

import com.ixvera.base.contract.PagesContract;
import com.ixvera.base.ui.activity.BasicsActivity;

/**
 * 分页基础Presenter：保存当前页码和每页数量，子类实现getItemList
 *
 * @param <V> View
 */
public abstract class PagesPresenter<V extends PagesContract.View> extends StatusPresenter<V> implements PagesContract.Presenter<V> {

    /**
     * Page 0 is held until a subclass calls setPage.
     */
    private int page = 0;

    /**
     * 10 items per page unless setPageSize changes it.
     */
    private int pageSize = 10;

    public PagesPresenter(BasicsActivity activity) {
        super(activity);
    }

    /**
     * The retry button reloads the first page as an initial load.
     */
    @Override
    public void getData() {
        getItemList(1, 1);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
