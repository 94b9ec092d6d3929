/*
 * Runs a category's album list. It holds the AlbumQuery built from the category id and sends it to
 * XimaCategoryListRefreshPresenter for the initial load, refresh, load-more and animated refresh.
 * The adapter, list view and fragment are set after construction and read without null checks, so
 * setAdapter, setRefreshListView and setLifecycleOwner must run before the filter or scroll code
 * uses them. applyFilters turns the selected filter items into query fields and refreshes. The
 * scroll listener shows the fragment's drop-down menu once the first visible position is past the
 * filter row at index 1.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.TextUtil;
import unnamed.XimaCategoryListFragment;
import unnamed.AlbumQuery;

public class XimaCategoryListPresenter implements IRefreshPagePresenter<AlbumBean>,
        RefreshPresenter.OnReadyToFetchDataListener {


    /**
     * applyFilters edits this query in place, so later load-more and refresh calls keep the chosen
     * filters.
     */
    public AlbumQuery request;


    public XimaCategoryListRefreshPresenter refreshPresenter;
    public XimaCategoryListFragment lifecycleOwner;
    public XimaCategoryListAdapter adapter;
    public XimaCategoryListRefreshListView refreshListView;

    public XimaCategoryListPresenter(XimaCategoryListRefreshPresenter refreshPresenter, String categoryId) {
        this.refreshPresenter = refreshPresenter;
        request = new AlbumQuery(categoryId);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<AlbumBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void create() {
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void clickRefresh() {
        // Unlike onRefresh, a tap refreshes with the loading animation.
        refreshWithAnimation();
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(request);
    }


    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    public void setLifecycleOwner(XimaCategoryListFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void applyFilterOptions(List<List<XiMaFilterBean.FilterItem>> adapterData) {
        // Called from the adapter's resetList with the filter bean's data; a NullPointerException
        // follows if no fragment was set.
        lifecycleOwner.updateMenuData(adapterData);
    }


    public void setAdapter(XimaCategoryListAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean hasFilterData() {
        // Index 1 is the only place checked for the filter bean, the same place the adapter's
        // resetList and applyFilters use.
        return adapter.getDataList().size() > 1 && (adapter.getDataList().get(1) instanceof XiMaFilterBean);
    }

    public void setRefreshListView(XimaCategoryListRefreshListView refreshListView) {
        this.refreshListView = refreshListView;
        // A new listener is added on each call, so calling setRefreshListView twice on the same
        // view registers two.
        this.refreshListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Without the filter row there is no menu to manage, so scrolling changes nothing.
                if (!isFilterDataReady(XimaCategoryListPresenter.this)) {
                    return;
                }
                int position = getFirstVisiblePosition(XimaCategoryListPresenter.this);
                // Traces: first visible 3 makes the menu visible; first visible 1 makes it
                // invisible; first visible 0 with dy 0 leaves it unchanged; first visible 0 after
                // a vertical scroll makes it invisible. NO_POSITION (-1) behaves like 0.
                if (position > 1) {
                    lifecycleOwnerOf(XimaCategoryListPresenter.this)
                            .setDropDownMenuVisibility(View.VISIBLE);
                } else if (position == 1 || dy != 0) {
                    lifecycleOwnerOf(XimaCategoryListPresenter.this)
                            .setDropDownMenuVisibility(View.INVISIBLE);
                }
                if (dy != 0) {
                    // Any vertical movement closes an open menu, even in a pass that just made it
                    // visible.
                    lifecycleOwnerOf(XimaCategoryListPresenter.this).dismissDropDownMenu();
                }
            }

        });
    }

    /**
     * Static accessors through which the anonymous scroll listener reaches the presenter's state.
     */
    public static boolean isFilterDataReady(XimaCategoryListPresenter presenter) {
        return presenter.hasFilterData();
    }

    public static int getFirstVisiblePosition(XimaCategoryListPresenter presenter) {
        return presenter.findFirstVisiblePosition();
    }

    public static XimaCategoryListFragment lifecycleOwnerOf(XimaCategoryListPresenter presenter) {
        return presenter.lifecycleOwner;
    }

    /**
     * Returns the adapter position of the first visible item, or RecyclerView.NO_POSITION for any
     * other kind of layout manager.
     */
    public final int findFirstVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = refreshListView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For a staggered grid, only the first span's position is used.
            int[] firstVisibleItemPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisibleItemPositions);
            return firstVisibleItemPositions[0];
        } else {
            return RecyclerView.NO_POSITION;
        }
    }

    /**
     * A selected item with a non-zero attrKey and a non-empty attrValue becomes an attribute pair;
     * any other selected item sets type if its type is non-zero, or else order if its index is not
     * -1. Selected items (3, "a"), (5, "b"), one with type 2 and one with index 4 give attrs
     * "3:a;5:b", type 2 and order 4. With nothing selected, attrs is empty, type 1 and order -1. A
     * later item of the same kind overwrites an earlier type or order. Each element of adapterData
     * must be a List of FilterItem, or a ClassCastException follows.
     */
    public void applyFilters(List adapterData) {
        // selected attributes are joined as "key:value" pairs separated by ';'
        String attrsStr = "";
        int type = 1;
        int order = -1;
        for (Object obj : adapterData) {
            List<XiMaFilterBean.FilterItem> array = (List<XiMaFilterBean.FilterItem>) obj;
            for (XiMaFilterBean.FilterItem item : array) {
                if (item.selected) {
                    if (item.attrKey != 0 && !TextUtil.isEmpty(item.attrValue)) {
                        if (attrsStr.isEmpty()) {
                            attrsStr = item.attrKey + ":" + item.attrValue;
                        } else {
                            attrsStr += ";" + item.attrKey + ":" + item.attrValue;
                        }
                    } else {
                        if (item.type != 0) {
                            type = item.type;
                        } else if (item.index != -1) {
                            order = item.index;
                        }
                    }
                }

            }
        }
        // The edited selections are written back into the filter bean at index 1, and that bean is
        // attached to the query; without a filter bean, only attrs, type and order change.
        if (adapter.getDataList().size() > 1 && (adapter.getDataList().get(1) instanceof XiMaFilterBean)) {
            XiMaFilterBean filterBean = (XiMaFilterBean) adapter.getDataList().get(1);
            filterBean.setAdapterData(adapterData);
            request.setFilterBean(filterBean);
        }
        request.setAttrs(attrsStr);
        request.setType(type);
        request.setOrder(order);
        // Reloads through the same call as onRefresh, now with the updated query.
        refreshPresenter.refreshDataWithRequest(request);
    }
}
