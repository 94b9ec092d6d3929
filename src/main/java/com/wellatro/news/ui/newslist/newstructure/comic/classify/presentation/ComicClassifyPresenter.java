/*
 * Drives the comic classify page: it turns refresh, load-more and filter actions into
 * ComicFilterParams requests for ComicClassifyRefreshPresenter, and it switches the fragment's
 * filter views as the list scrolls. All requests share one fetchParams object, and buildRequest
 * changes its page number in place. setLifecycleOwner, setAdapter and bindListView must be called
 * before scroll events, showAlbums or applyFilter run, because those read the fragment, adapter
 * and list view fields without null checks. The lifecycle methods create, resume, pause and
 * destroy do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;
import java.util.Map;

import unnamed.ComicClassifyFragment;
import unnamed.ComicFilterParams;
import unnamed.StatisticsEvent;

public class ComicClassifyPresenter implements IRefreshPagePresenter<ComicAlbum>, RefreshPresenter.OnReadyToFetchDataListener {
    public ComicClassifyFragment lifecycleOwner;
    public ComicFilterParams fetchParams;
    public ComicClassifyRefreshPresenter refreshPresenter;
    public ComicClassifyRefreshListView listView;
    public ComicClassifyAdapter adapter;

    /**
     * Starts at page 1 with the other three parameters null, and registers itself as the listener
     * that is told when data is ready to fetch.
     */
    public ComicClassifyPresenter(ComicClassifyRefreshPresenter baseRefreshPresenter) {
        refreshPresenter = baseRefreshPresenter;
        fetchParams = new ComicFilterParams(1, null, null, null);
        refreshPresenter.setOnReadyToFetchDataListener(this);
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

    /**
     * Returns the shared fetchParams object itself. For example, after page 3, buildRequest(false)
     * sets the page to 4 and buildRequest(true) sets it back to 1.
     */
    public ComicFilterParams buildRequest(boolean first) {
        ComicFilterParams params = fetchParams;
        params.page = first ? 1 : fetchParams.page + 1;
        return fetchParams;
    }

    /**
     * Asks the list's layout manager for the first visible position, takes the first span's value
     * for a staggered grid, and returns -1 for any other manager.
     */
    public final int findFirstVisiblePosition() {
        RecyclerView.LayoutManager manager = listView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        } else if (manager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // The array is sized to the span count because the staggered manager fills in one
            // position per span.
            int[] firsts = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
            ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(firsts);
            return firsts[0];
        }
        return -1;
    }

    public final int findLastVisiblePosition() {
        RecyclerView.LayoutManager manager = listView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] lasts = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
            ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(lasts);
            // For a staggered grid, takes the value of the last span.
            return lasts[lasts.length - 1];
        }

        return -1;
    }


    @Override
    public void initialize() {
        // The first load always requests page 1.
        refreshPresenter.refreshDataWithRequest(buildRequest(true));
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(buildRequest(true));
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one requested.
        refreshPresenter.loadMoreDataWithRequest(buildRequest(false));
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicAlbum> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshDataWithRequest(buildRequest(true));
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Sends fetchParams with the page number reset to 1.
     */
    public void reloadWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(buildRequest(true));
    }

    public void setLifecycleOwner(ComicClassifyFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Called by the adapter's resetList to pass the filter groups on to the fragment.
     */
    public void showAlbums(List data) {
        lifecycleOwner.showFilterData(data);
    }

    public void bindListView(ComicClassifyRefreshListView view) {
        listView = view;
        setupItemAnimator(listView);

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Switch between the in-list filter header and the sticky filter bar
                if (hasFilterBean()) {
                    // A position above 0 means the in-list filter header has scrolled away, so the
                    // sticky bar takes its place. The header comes back only at position 0 with
                    // real movement (dy not 0), so a call with dy of 0 at the top leaves
                    // visibility unchanged.
                    int firstVisiblePosition = findFirstVisiblePosition();
                    if (firstVisiblePosition > 0) {
                        lifecycleOwner.setStickyFilterVisibility(View.VISIBLE);
                        lifecycleOwner.setHeaderFilterVisibility(View.INVISIBLE);
                    } else if (firstVisiblePosition == 0 && dy != 0) {
                        lifecycleOwner.setStickyFilterVisibility(View.INVISIBLE);
                        lifecycleOwner.setHeaderFilterVisibility(View.VISIBLE);
                    }

                    if (dy != 0) {
                        lifecycleOwner.onListScrolled();
                    }

                    // When the list rests idle at the top with the last visible position at or
                    // past the data list size, and the fragment's filter panel is showing, the
                    // sticky bar is hidden.
                    if (firstVisiblePosition == 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                            && findLastVisiblePosition() >= adapter.getDataList().size() && lifecycleOwner.getFilterPanelVisibility() == View.VISIBLE) {
                        lifecycleOwner.setStickyFilterVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    public void setAdapter(ComicClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A filter bean counts only as the first entry, the same rule resetList uses.
     */
    public final boolean hasFilterBean() {
        return !adapter.getDataList().isEmpty() && adapter.getDataList().get(0) instanceof ComicAlbumFilterBean;
    }

    /**
     * Stores the selection in the filter bean, so later getAdapterData calls return it. It then
     * attaches the bean to fetchParams, refreshes with the chosen tags and reports them. The page
     * number in fetchParams is reset to 1.
     */
    public void applyFilter(List adapterData) {
        // The parameters come from the groups passed in, before they are stored. For example, "A"
        // and "C" selected under "genre" give {"genre": "A,C"}.
        Map<String, String> extraParams = ComicAlbumFilterBean.getSelectedItem(adapterData);
        if (!adapter.getDataList().isEmpty() && adapter.getDataList().get(0) instanceof ComicAlbumFilterBean) {
            ComicAlbumFilterBean bean = (ComicAlbumFilterBean) adapter.getDataList().get(0);
            bean.setAdapterData(adapterData);
            fetchParams.setFilterBean(bean);
        }
        // Set even when there is no filter bean; if nothing is selected, the map is empty.
        fetchParams.setExtraParams(extraParams);
        refreshPresenter.refreshDataWithRequest(buildRequest(true));
        // Reported after the request is issued, with the same map that was sent.
        reportFilterSelection(extraParams);
    }

    /**
     * Builds event 2301 with element 5024 and adds one parameter per category, with the category
     * name as key and its joined tags as value.
     */
    public final void reportFilterSelection(Map<String, String> extra) {
        final StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setElementId(5024);
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            builder.addParam(entry.getKey(), entry.getValue());
        }
        builder.report();
    }

    /**
     * Zero durations, with change animations turned off, make the diffs from resetList apply at
     * once without fades or moves. The cast requires the list's item animator to be a
     * SimpleItemAnimator.
     */
    public final void setupItemAnimator(ComicClassifyRefreshListView listView) {
        listView.getItemAnimator().setAddDuration(0);
        listView.getItemAnimator().setChangeDuration(0);
        listView.getItemAnimator().setMoveDuration(0);
        listView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
