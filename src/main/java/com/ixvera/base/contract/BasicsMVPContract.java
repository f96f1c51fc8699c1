/*
 * MVP base contract: a view shows toasts from text or a string resource, and a presenter binds to
 * one view type with attachView and releases it with detachView.
 */
package com.ixvera.base.contract;

/**
 * MVP模式中基础协定，主要作用是对View和Presenter的高级抽象
 */
public interface BasicsMVPContract {

    /**
     * View
     */
    public interface View {

        /**
         * 显示Toast
         *
         * @param msg msg
         */
        void showToast(String msg);

        void showToast(int resId);

    }

    /**
     * Presenter
     *
     * @param <T>
     */
    public interface Presenter<T extends View> {
        void attachView(T view);

        void detachView();
    }
}
