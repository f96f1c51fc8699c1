/*
 * Base fragment for paged lists, which keeps its rows in mDataList. Pull-to-refresh requests page
 * 1 as type 2, and load-more requests the next page as type 3. getItemListSuccess applies each
 * result according to its type: it updates mDataList, the presenter's page counter, the layout's
 * no-more-data flag and the status view, then calls refreshAdapter. Subclasses supply the refresh
 * layout and the adapter redraw.
 */
package com.ixvera.base.ui.fragment;

import android.os.Bundle;

import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.contract.PagesContract;
import com.ixvera.base.presenter.PagesPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class PagesFragment<D, P extends PagesPresenter> extends StatusFragment<P> implements PagesContract.View {

    public List<D> mDataList = new ArrayList<>();

    public abstract SmartRefreshLayout getRefreshLayout();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are set in onActivityCreated. By then onCreateView has produced rootView, so
        // getRefreshLayout can find its view.
        initRefreshLayout();
    }

    protected void initRefreshLayout(){
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 0+1 and 0+1+1 give page 1 with type 2.
                presenter.getItemList(BasicsConfig.BASICS_CONFIG_ERROR_CODE+1, BasicsConfig.BASICS_CONFIG_ERROR_CODE+1+1);
            }
        });
        getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 stored, this requests page 3. The stored page changes only in
                // getItemListSuccess, once rows arrive.
                presenter.getItemList(presenter.getPage()+1, BasicsConfig.BASICS_CONFIG_ERROR_CODE+1+1+1);
            }
        });
    }

    @Override
    public void getItemListSuccess(List list, int type) {
        // A type outside 1 to 3 changes nothing and skips refreshAdapter.
        switch (type){
            case 1:
                //初始化界面数据
                mDataList.clear();
                // BASICS_CONFIG_ERROR_CODE is 0, so this checks for at least one row.
                if(list!=null&&list.size()>BasicsConfig.BASICS_CONFIG_ERROR_CODE){
                    mDataList.addAll(list);
                    showViewContent();
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE+1);
                    // With pageSize 20, 12 rows switch load-more off, while 20 rows keep it on.
                    if(list.size()>BasicsConfig.BASICS_CONFIG_ERROR_CODE&&list.size()<presenter.getPageSize()){
                        getRefreshLayout().setNoMoreData(true);
                    }else{
                        getRefreshLayout().setNoMoreData(false);
                    }
                }else {
                    showViewEmpty();
                    // Page 0 lets the next load-more ask for page 1.
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE);
                }
                refreshAdapter();
                break;
            case 2:
                //刷新数据
                mDataList.clear();
                // Ends the refresh animation before the rows are applied, even when the result is
                // empty.
                getRefreshLayout().finishRefresh();
                if( list!=null&&list.size()>BasicsConfig.BASICS_CONFIG_ERROR_CODE){
                    mDataList.addAll(list);
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE+1);
                    if(list.size()>BasicsConfig.BASICS_CONFIG_ERROR_CODE&&list.size()<presenter.getPageSize()){
                        getRefreshLayout().setNoMoreData(true);
                    }else{
                        getRefreshLayout().setNoMoreData(false);
                    }
                }else {
                    presenter.setPage(BasicsConfig.BASICS_CONFIG_ERROR_CODE);
                    showViewEmpty();
                }
                refreshAdapter();
                break;
            case 3:
                //加载更多数据
                getRefreshLayout().finishLoadMore();
                if(list!=null&&list.size()>BasicsConfig.BASICS_CONFIG_ERROR_CODE){
                    // The page goes from n to n+1 only for a non-empty result, matching the n+1
                    // that the load-more listener asked for.
                    presenter.setPage(presenter.getPage()+1);
                    mDataList.addAll(list);
                    if(list.size()>BasicsConfig.BASICS_CONFIG_ERROR_CODE&&list.size()<presenter.getPageSize()){
                        getRefreshLayout().setNoMoreData(true);
                    }else{
                        getRefreshLayout().setNoMoreData(false);
                    }
                }else{
                    // An empty result keeps the page number and turns off further loading.
                    getRefreshLayout().setNoMoreData(true);
                }
                refreshAdapter();
                break;
        }

    }

    public abstract void refreshAdapter();

}
