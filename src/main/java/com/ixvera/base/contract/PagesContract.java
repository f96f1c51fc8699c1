package com.ixvera.base.contract;

import java.util.List;

/**
 * 分页基础协议：如ListView、RecycleView使用
 */
public interface PagesContract {
    /**
     * @param <D> 请求的响应数据泛型
     */
    interface View<D> extends StatusContract.View {
        /**
         * 下拉刷新和加载更多数据的成功回调
         *
         * @param t    请求数据集合
         * @param type 请求类型
         *             [1] = 初始化界面数据
         *             [2] = 刷新数据
         *             [3] = 加载更多数据
         */
        void getItemListSuccess(List<D> t, int type);
    }

    /**
     * Adds paging on top of the status contract; type 1, 2 and 3 select how the view merges the
     * result.
     */
    interface Presenter<V extends View> extends StatusContract.Presenter<V> {
        /**
         * 列表数据分页加载都调用此接口
         *
         * @param pageNo 页码
         * @param type   请求类型：1 初始化，2 刷新，3 加载更多
         */
        void getItemList(int pageNo, int type);

        /**
         * Current page; the view sets it to 1 after a first page and to 0 when the list is empty.
         */
        int getPage();

        void setPage(int page);

        int getPageSize();

        void setPageSize(int pageSize);
    }
}
