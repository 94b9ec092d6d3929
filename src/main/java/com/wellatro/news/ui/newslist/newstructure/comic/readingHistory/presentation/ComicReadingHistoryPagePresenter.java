/*
 * Drives the reading history list. It forwards refresh requests to a
 * ComicReadingHistoryRefreshPresenter, switches editing on or off from its results, and keeps a
 * select-all flag in step with the owning fragment. The edit bar calls enterEditMode, exitEditMode
 * and deleteSelected. The first sends the current items to deleteExecutor and refetches once the
 * request completes. The other two fetch through fetchExecutor and mark every fetched item
 * unselected or selected. The items, listener, setEditable and setSelectedAll members are
 * inherited from SelectableListManager.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.BaseCardData;
import unnamed.ComicHistoryPresenter;
import unnamed.ComicReadingHistoryList;
import unnamed.ObservableUseCase3;
import unnamed.PagedItemList;
import unnamed.RemoveHistoriesRequest;
import unnamed.ResultObserver;
import unnamed.ResultPayload;
import unnamed.SelectableListManager;

public class ComicReadingHistoryPagePresenter extends SelectableListManager<ComicReadingHistory> implements IRefreshPagePresenter<ComicReadingHistory>, RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter.OnRefreshCompleteListener, RefreshPresenter.OnGetListCompleteListener<ComicReadingHistory, ComicReadingHistoryList> {

    public ComicReadingHistoryRefreshPresenter refreshPresenter;
    public RefreshView<ComicReadingHistory> refreshView;
    /**
     * One request object is reused for every fetch, refresh and refetch, so all of them ask for
     * the same list.
     */
    public BaseCardData listParams = new BaseCardData();
    public ResultPayload ownerFragment;
    public ComicHistoryPresenter fetchExecutor;
    public ObservableUseCase3 deleteExecutor;
    /**
     * Mirrors the select-all state. It is set before each fetch starts and recomputed in
     * updateDeletableState.
     */
    public boolean isSelectAll;

    /**
     * Registers for three refresh callbacks. fetchExecutor, deleteExecutor and ownerFragment are
     * not set here. They must be assigned before the edit methods or updateDeletableState run.
     */
    public ComicReadingHistoryPagePresenter(ComicReadingHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnGetListCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicReadingHistory> refreshView) {
        refreshPresenter.setView(refreshView);
        this.refreshView = refreshView;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void enterEditMode() {
        // Sends items for removal. Editing is switched off when the request starts, and
        // the list is fetched again once it completes.
        deleteExecutor.execute(new RemoveHistoriesRequest(items), new ResultObserver<Void>() {
            @Override
            public void onStart() {
                setEditable(false);
            }

            @Override
            public void onComplete() {
                refreshPresenter.getListData(listParams);
            }
        });
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void exitEditMode() {
        isSelectAll = false;
        // The flag is cleared before the fetch starts. Only onNext is overridden, and it marks
        // every item of the result unselected.
        fetchExecutor.execute(listParams, new ResultObserver<ComicReadingHistoryList>() {
            @Override
            public void onNext(ComicReadingHistoryList result) {
                setSelectedAll(result.items, false);
            }
        });
    }

    @Override
    public void updateDeletableState() {
        super.updateDeletableState();
        // ownerFragment must be set by now. It decides from the item count whether everything is
        // selected, and listener.setIsSelectAll then updates the select-all button.
        isSelectAll = ownerFragment.isAllSelected(items.size());
        listener.setIsSelectAll(isSelectAll);
        ownerFragment.notifyDataChanged();
    }

    @Override
    public void deleteSelected() {
        // Mirrors exitEditMode with the opposite flag, so every fetched item is marked selected.
        isSelectAll = true;
        fetchExecutor.execute(listParams, new ResultObserver<ComicReadingHistoryList>() {
            @Override
            public void onNext(ComicReadingHistoryList result) {
                setSelectedAll(result.items, true);
            }
        });
    }

    public void refreshData() {
        // Does the same as onRefresh.
        refreshPresenter.refreshDataWithRequest(listParams);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Stays null until setOwnerFragment is called.
        return ownerFragment;
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        super.setSelectAll(selectAll);
        // The fragment is notified after the selection changes so its rows redraw.
        ownerFragment.notifyDataChanged();
    }

    @Override
    public void onGetListFail(Throwable error) {
        setEditable(false);
    }

    @Override
    public void onGetListSuccess(ComicReadingHistoryList dataList) {
        // An empty result turns editing off and shows the error view with a null cause in place of
        // the list. The cast selects the Throwable overload of showError.
        if (dataList.items.isEmpty()) {
            setEditable(false);
            refreshView.showError((Throwable) null);
            refreshView.hideRefreshList();
        } else {
            setEditable(true);
        }
    }

    @Override
    public void create() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(listParams);
    }

    @Override
    public void onRefreshSuccess(PagedItemList result) {
        // Selection is cleared before editing is re-enabled, so a refreshed list starts with
        // nothing selected.
        reloadList();
        setEditable(true);
    }

    @Override
    public void onRefreshFail(Throwable error) {
        // A failed refresh, like a failed list fetch, disables editing.
        setEditable(false);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void resume() {

    }

    @Override
    public void initialize() {

    }

    public final void reloadList() {
        setSelectAll(false);
    }

    public void setOwnerFragment(ResultPayload ownerFragment) {
        this.ownerFragment = ownerFragment;
    }
}
