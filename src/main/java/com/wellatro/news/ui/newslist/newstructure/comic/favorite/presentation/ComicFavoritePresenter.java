/*
 * Drives the comic favorites list by forwarding initial load, refresh and load-more requests to
 * ComicFavoriteRefreshPresenter and turning each result into an editable or non-editable state.
 * Every request reuses one ComicFavoriteView. It also runs the select-all and delete flow built on
 * SelectableListManager: deletion is confirmed in a dialog, the rows go to the dislike use case,
 * and the list is then refreshed. EventBus events for reading-chapter changes and StringFlagEvent
 * trigger reloads. The public fields view, loadUseCase, dislikeUseCase and readingHistoryUseCase
 * must be assigned before the methods that use them run.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ComicChapterEvent;
import unnamed.ComicFavoriteList;
import unnamed.ComicFavoriteViewModel;
import unnamed.ItemListResult;
import unnamed.ComicFavoriteView;
import unnamed.DislikeParams;
import unnamed.DislikeNewsUseCase;
import unnamed.BooleanFlag2;
import unnamed.ObservableUseCase4;
import unnamed.ComicFavoriteFragment;
import unnamed.ResultObserver;
import unnamed.SelectableListManager;
import unnamed.ResourceUtil;
import unnamed.StringFlagEvent;

public class ComicFavoritePresenter extends SelectableListManager<ComicFavoriteWithHistoryBean> implements IRefreshPagePresenter<ComicFavoriteWithHistoryBean>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<ComicFavoriteWithHistoryBean, ComicFavoriteList>,
        RefreshPresenter.OnDataUpdateCompleteListener<ComicFavoriteWithHistoryBean>,
        RefreshPresenter.OnGetListCompleteListener<ComicFavoriteWithHistoryBean, ComicFavoriteList>,
        RefreshPresenter.OnLoadMoreCompleteListener<ComicFavoriteWithHistoryBean, ComicFavoriteList> {

    public ComicFavoriteRefreshPresenter refreshPresenter;
    /**
     * The same instance is passed to every fetch, so any state it holds is shared by refresh,
     * load-more, reload and event-driven reloads.
     */
    public ComicFavoriteView requestParams;
    public RefreshView<ComicFavoriteWithHistoryBean> refreshView;

    /**
     * Registers this presenter with the refresh presenter for the ready-to-fetch, refresh-complete
     * and load-more-complete callbacks, so those results reach the methods below.
     */
    public ComicFavoritePresenter(ComicFavoriteRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        requestParams = new ComicFavoriteView();

        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicFavoriteWithHistoryBean> view) {
        // Both the refresh presenter and the empty-data handling in the fail callbacks use this
        // view, so it must be bound before the first fetch.
        refreshPresenter.setView(view);
        refreshView = view;
    }

    @Override
    public void create() {
        // Registering with the default EventBus is what lets the two @Subscribe methods receive
        // events. destroy() must follow, or the bus keeps a reference to this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadingHistoryChangeEvent(SetChapterCurrentReadingEvent event) {
        // The use case gets the comic id and chapter from the event. Only a true flag in its
        // result triggers a list fetch, so a false result causes no reload.
        readingHistoryUseCase.execute(new ComicChapterEvent(event.comicDocOrAlbumId, event.chapter), new ResultObserver<BooleanFlag2>() {
            @Override
            public void onNext(BooleanFlag2 t) {
                if (t.getFlag()) {
                    refreshPresenter.getListData(requestParams);
                }
            }
        });
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(requestParams);
    }

    public void reload() {
        refreshPresenter.refreshWithLoadingAnimation(requestParams);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void onRefresh() {
        // Editing is switched off while a refresh or load-more is running and switched back on by
        // the success callbacks.
        setEditable(false);
        refreshPresenter.refreshDataWithRequest(requestParams);
    }

    @Override
    public void onLoadMore() {
        setEditable(false);
        refreshPresenter.loadMoreDataWithRequest(requestParams);
    }

    @Override
    public void onRefreshSuccess(ComicFavoriteList result) {
        setEditable(true);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        setEditable(false);

        // For a NullDataException the adapter is emptied, the error is shown and the list hidden.
        // Any other error leaves the current list on screen with editing off.
        if (e instanceof NullDataException) {
            view.adapter.resetList(Collections.emptyList(), false);
            refreshView.showError(e);
            refreshView.hideRefreshList();
        }
    }

    @Override
    public void onUpdateSuccess(ItemListResult<ComicFavoriteWithHistoryBean> itemListResult) {
        setEditable(true);
    }

    @Override
    public void onUpdateFail(Throwable e) {
        // A failed update leaves the list editable, and so does a failed load-more, because the
        // rows already shown are unchanged.
        setEditable(true);
    }

    @Override
    public void onGetListSuccess(ComicFavoriteList result) {
        setEditable(true);
    }

    @Override
    public void onGetListFail(Throwable e) {
        setEditable(false);

        if (e instanceof NullDataException) {
            view.adapter.resetList(Collections.emptyList(), false);
            refreshView.showError(e);
            refreshView.hideRefreshList();
        }
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
        setEditable(true);
    }

    @Override
    public void onLoadMoreSuccess(ComicFavoriteList result) {
        setEditable(true);
    }

    //*******_________________________________________** 管理选中  **____________________________________________/////////////////
    // ComicManagerActivity drives these through EditableList: select-all on -> deleteSelected(),
    // select-all off -> exitEditMode(), delete button -> enterEditMode().
    @Override
    public void deleteSelected() {
        // Fetches the list again through loadUseCase and marks every returned item as selected.
        // The selection is applied when the result arrives, not when this method returns.
        loadUseCase.execute(requestParams, new ResultObserver<ComicFavoriteList>() {
            @Override
            public void onNext(ComicFavoriteList t) {
                setSelectedAll(t.items, true);
            }
        });
    }

    @Override
    public void exitEditMode() {
        // Runs the same fetch as deleteSelected but clears the selection on every returned item.
        loadUseCase.execute(requestParams, new ResultObserver<ComicFavoriteList>() {
            @Override
            public void onNext(ComicFavoriteList t) {
                setSelectedAll(t.items, false);
            }
        });
    }

    @Override
    public void enterEditMode() {
        // The right button dismisses the dialog and then deletes; the left button only dismisses
        // it.
        SimpleDialog.ButtonClickListener buttonClickListener = new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                deleteSelectedFavorites();
            }
        };

        Context context = view.getContext();

        // A dialog needs a live Activity. A non-Activity context or a finishing Activity skips the
        // confirmation entirely, and nothing is deleted.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }

        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(ResourceUtil.getString(R.string.comic_delete_favorite_tip));
        builder.setLeftText(ResourceUtil.getString(R.string.cancel));
        builder.setRightText(ResourceUtil.getString(R.string.delete));
        Dialog request = builder.setListener(buttonClickListener).build(context);
        // build may return null, in which case no dialog appears and no deletion can follow.
        if (request != null) {
            request.show();
        }
    }

    @Override
    public void updateDeletableState() {
        // After the base class updates, the listener is told whether the selection covers all
        // items.size() entries, and the fragment redraws its selection state.
        super.updateDeletableState();
        listener.setIsSelectAll(view.isAllSelected(items.size()));
        view.updateSelectState();
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        // Keeps the fragment's own select-all flag in step with the manager's flag before
        // redrawing.
        super.setSelectAll(selectAll);
        view.setAllSelected(selectAll);
        view.updateSelectState();
    }

    //**_______________-----------------------基础-----------------------------------------------**////////////////////////////////////////////////
    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The fragment serves as lifecycle owner, so setView must be called before this is
        // queried.
        return view;
    }

    public ComicFavoriteFragment view;

    public void setView(ComicFavoriteFragment view) {
        this.view = view;
    }

    public ComicFavoriteViewModel loadUseCase;

    public DislikeNewsUseCase dislikeUseCase;

    /**
     * Sends one ComicFavoriteBean for every entry in items, in list order. Editing stays off until
     * the request ends. On failure editing is restored directly; on success the list is refreshed
     * without the pull animation, and the refresh callbacks set the editable state.
     */
    public final void deleteSelectedFavorites() {
        List<ComicFavoriteBean> deleteItems = getFavoriteBeans();
        setEditable(false);

        dislikeUseCase.execute(new DislikeParams(deleteItems), new ResultObserver<DislikeNewsBean>() {
            @Override
            public void onNext(DislikeNewsBean dislikeNewsBean) {
                refreshPresenter.refreshWithoutPullAnimation(requestParams);
            }

            @Override
            public void onError(Throwable e) {
                setEditable(true);
            }
        });
    }

    public final List<ComicFavoriteBean> getFavoriteBeans() {
        List<ComicFavoriteBean> dataList = new ArrayList<>();
        // Unwraps each row and drops its chapter, because the dislike request takes only favorite
        // beans. For example, three rows give a three-element list of their favorites.
        for (ComicFavoriteWithHistoryBean item : items) {
            dataList.add(item.getComicFavoriteBean());
        }

        return dataList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringFlagEvent event) {
        refreshPresenter.refreshWithoutPullAnimation(requestParams);
    }

    public ObservableUseCase4 readingHistoryUseCase;

}
