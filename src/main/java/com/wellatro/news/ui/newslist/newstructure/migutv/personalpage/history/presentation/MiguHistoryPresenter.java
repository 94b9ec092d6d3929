/*
 * Runs the watch-history screen, which mirrors the favorites screen but is keyed by a LinkPayload
 * and deletes without confirmation. The constructor registers this object with the refresh
 * presenter for fetch requests and refresh completion only, so load-more results never reach
 * allCards. The hasLoadedMore flag, set on load-more and cleared on a successful refresh, decides
 * whether a delete sends the clear-all form or an explicit key list. After a successful delete,
 * the screen leaves edit mode and reloads the list.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PagedItemList;
import unnamed.FetchUseCase;
import unnamed.ItemListParams;
import unnamed.LinkPayload;
import unnamed.MiguMovieFragment;
import unnamed.ResultObserver;

public class MiguHistoryPresenter extends MiguBasePresenter implements RefreshPresenter.OnRefreshCompleteListener {
    /**
     * Built once from the list id and used for every refresh, load-more and reload.
     */
    public LinkPayload linkPayload;
    /**
     * Not assigned in this class; it must be set before deleteSelectedItems runs.
     */
    public FetchUseCase fetchUseCase;
    public RefreshView refreshView;
    public MiguHistoryRefreshPresenter refreshPresenter;
    /**
     * No load-more listener is registered, so allCards keeps only the last refresh's items even
     * after more pages are requested. This flag stops deleteSelectedItems from treating a size
     * match against that list as select-all.
     */
    private boolean hasLoadedMore;

    public MiguHistoryPresenter(MiguHistoryRefreshPresenter refreshPresenter, String listId) {
        this.refreshPresenter = refreshPresenter;
        this.linkPayload = new LinkPayload(listId);
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView refreshView) {
        refreshPresenter.setView(refreshView);
        this.refreshView = refreshView;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {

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
    public void onLoadMore() {
        // The flag is set before the request, so even a failed load-more rules out clear-all until
        // the next successful refresh.
        hasLoadedMore = true;
        refreshPresenter.loadMoreDataWithRequest(linkPayload);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(linkPayload);
    }


    @Override
    public void loadData() {
        refreshPresenter.refreshWithLoadingAnimation(linkPayload);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void onRefreshSuccess(PagedItemList result) {
        this.allCards.clear();
        this.allCards.addAll(result.items);
        // A fresh refresh makes allCards the full loaded list again, so clear-all becomes
        // possible.
        this.hasLoadedMore = false;
        this.editable = true;
        updateEditMode();
    }

    @Override
    public void onError2(Throwable error) {
        view.createRefreshAdapter().resetList(Collections.<Card>emptyList(), false);
        if (error == null) {
            // A null error means an empty history, so the empty state shows the no-history tip.
            error = new NullDataException(view.getString(R.string.migu_no_history_tip));
        }
        refreshView.showError(error);
        refreshView.hideRefreshList();
    }

    @Override
    public void onRefreshFail(Throwable error) {
        // Editing is disabled before the error is shown, so edit mode cannot act on a failed list.
        this.editable = false;
        updateEditMode();
        this.onError2(error);
    }

    @Override
    public void create() {

    }


    @Override
    public void clickRefresh() {

    }

    @Override
    public void deleteSelectedItems() {
        List<Card> cards = getSelectedCards();
        List<String> action = new ArrayList<>();
        // Decides both the kind of ItemListParams and the key per card: docid for MiGuMovieCard,
        // action for MiguChannelCard. A selected card of the other type throws ClassCastException
        // on the cast.
        final boolean isVideo = view instanceof MiguMovieFragment;
        ItemListParams params;
        // When the selection count equals the loaded count, the clear-all form is sent instead of
        // a key list. With nothing loaded and nothing selected, both sizes are zero and the
        // clear-all form is still sent. Once more pages were requested, a key list is always sent.
        if (!hasLoadedMore && cards.size() == allCards.size()) {
            // Example: three cards loaded, all three selected, no load-more gives the clear-all
            // form; two of three selected give a list of two keys.
            params = new ItemListParams(isVideo, true);
        } else {
            for (int i = 0, j = cards.size(); i < j; i++) {
                if (isVideo) {
                    action.add(((MiGuMovieCard) cards.get(i)).docid);
                } else {
                    action.add(((MiguChannelCard) cards.get(i)).mDisplayInfo.action);
                }
            }
            params = new ItemListParams(isVideo, action);
        }
        fetchUseCase.execute(params, new ResultObserver<Void>() {
            @Override
            public void onComplete() {
                if (view.getActivity() instanceof MiguManagerActivity) {
                    ((MiguManagerActivity) view.getActivity()).setIsInEditMode(false);
                }
                refreshPresenter.refreshWithoutPullAnimation(linkPayload);
            }
        });
    }
}
