/*
 * Adds four screen states to the MVP view (content, loading, empty, error), and gives the
 * presenter getData, which reloads the screen's initial data.
 */
package com.ixvera.base.contract;

/**
 * 功能说明：状态基础协定：如ListView、RecycleView使用
 */
public interface StatusContract {

    interface View extends BasicsMVPContract.View {
        void showViewContent();

        void showViewLoading();

        void showViewEmpty();

        void showViewError();
    }

    interface Presenter<V extends View> extends BasicsMVPContract.Presenter<V> {
        /**
         * 错误页面加载初始化数据
         */
        void getData();
    }
}
