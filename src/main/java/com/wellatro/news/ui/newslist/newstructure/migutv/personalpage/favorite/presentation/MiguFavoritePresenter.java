/*
 * Runs the favorites list screen and deletes favorites from it. The constructor builds one
 * CardModel request from the list id and registers this object with the refresh presenter for
 * fetch requests, refresh completion and load-more completion. The refresh presenter then calls
 * back into onRefresh, onLoadMore, onRefreshSuccess and the failure methods, which keep allCards
 * and the editable flag in step with the result. A delete first asks for confirmation in a dialog.
 * It then sends the selected favorite ids through executor and, on success, leaves edit mode,
 * reloads the list and clears the favorite flag of each deleted item in MiguHistoryManager.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PagedItemList;
import unnamed.CardModel;
import unnamed.DislikeNewsUseCase2;
import unnamed.FavoriteIdProvider;
import unnamed.MiguHistoryManager;
import unnamed.MiguTvFragment;
import unnamed.ResourceUtil;
import unnamed.ResultObserver;
import unnamed.StringListRequest;

public class MiguFavoritePresenter extends MiguBasePresenter implements RefreshPresenter.OnRefreshCompleteListener, RefreshPresenter.OnLoadMoreCompleteListener {
    /**
     * Built once from the list id in the constructor and passed to every refresh, load-more and
     * reload, so all fetches target the same list.
     */
    public CardModel cardModel;
    /**
     * Not assigned in this class; it must be set from outside before sendDeleteRequest runs, which
     * dereferences it.
     */
    public DislikeNewsUseCase2 executor;
    public RefreshView refreshView;
    public MiguFavoriteRefreshPresenter refreshPresenter;

    /**
     * The refresh presenter keeps this object as its fetch listener and its refresh and load-more
     * completion listener, so the callbacks below are driven by it.
     */
    public MiguFavoritePresenter(MiguFavoriteRefreshPresenter refreshPresenter, String listId) {
        this.refreshPresenter = refreshPresenter;
        this.cardModel = new CardModel(listId);
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    /**
     * The same view goes to the refresh presenter and to this presenter; onError2 uses
     * refreshView, so binding has to happen before any failure is reported.
     */
    @Override
    public void bindRefreshViewToPresenter(RefreshView refreshView) {
        refreshPresenter.setView(refreshView);
        this.refreshView = refreshView;
    }

    @Override
    public void clickRefresh() {

    }

    /**
     * Every selected card must implement FavoriteIdProvider, or the cast throws
     * ClassCastException. The ids keep the selection order, and an empty selection still sends a
     * request with an empty list.
     */
    public final void sendDeleteRequest() {
        List<Card> selectedCards = getSelectedCards();
        List<String> selectedIds = new ArrayList<>();
        for (int i = 0, length = selectedCards.size(); i < length; ++i) {
            FavoriteIdProvider card = (FavoriteIdProvider) selectedCards.get(i);
            selectedIds.add(card.getFavoriteId());
        }
        executor.execute(new StringListRequest(selectedIds), new ResultObserver<DislikeNewsBean>() {
            @Override
            public void onNext(DislikeNewsBean result) {
                if (view.getActivity() instanceof MiguManagerActivity) {
                    ((MiguManagerActivity) view.getActivity()).setIsInEditMode(false);
                }
                refreshPresenter.refreshWithoutPullAnimation(cardModel);
                ArrayList<DislikeNewsBean.DeletedItem> deleted = result.deleted;
                for (int i = 0, length = deleted.size(); i < length; i++) {
                    // Channel favorites are keyed by the card's action, found by docid in
                    // allCards. Other views key movie favorites directly by source_docid.
                    if (view instanceof MiguTvFragment) {
                        MiguHistoryManager.getInstance().setChannelFavorite(
                                findActionInCards(deleted.get(i).source_docid), false);
                    } else {
                        MiguHistoryManager.getInstance().setMovieFavorite(
                                deleted.get(i).source_docid, false);
                    }
                }
            }

            // A failed delete leaves the edit mode and the selection as they were, and shows
            // nothing.
            @Override
            public void onError(Throwable error) {

            }
        });

    }

    /**
     * Scans allCards in order and compares docid with TextUtils.equals, which also matches two
     * nulls. The first match must be a MiguChannelCard. With no match it returns an empty string;
     * for example, docids [a, b] and source b give the second card's action.
     */
    public final String findActionInCards(String source_docid) {
        for (int i = 0, length = allCards.size(); i < length; i++) {
            if (TextUtils.equals(allCards.get(i).docid, source_docid)) {
                return ((MiguChannelCard) allCards.get(i)).mDisplayInfo.action;
            }
        }
        return "";
    }

    /**
     * Sends nothing until the user confirms. The right button dismisses the dialog and then sends
     * the request, and the left button only dismisses it.
     */
    @Override
    public void deleteSelectedItems() {
        SimpleDialog.ButtonClickListener clickListener = new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                sendDeleteRequest();

            }
        };
        Context context = view.getContext();
        // A dialog needs a live Activity window, so a non-Activity or finishing context skips the
        // whole delete rather than show a dialog that would fail.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(ResourceUtil.getString(R.string.migu_delete_favorite_tip));
        builder.setLeftText(ResourceUtil.getString(R.string.cancel));
        builder.setRightText(ResourceUtil.getString(R.string.delete));

        Dialog dialog = builder.setListener(clickListener).build(context);
        if (dialog != null) {
            dialog.show();
        }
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

    /**
     * onLoadMore, onRefresh and loadData all pass the same cardModel. They differ only in which
     * refresh-presenter path they start: paging, pull refresh, or refresh with the loading
     * animation.
     */
    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(cardModel);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(cardModel);
    }

    @Override
    public void loadData() {
        refreshPresenter.refreshWithLoadingAnimation(cardModel);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Replaces allCards with this result's items instead of appending, and leaves editable
     * unchanged.
     */
    @Override
    public void onLoadMoreSuccess(PagedItemList result) {
        this.allCards.clear();
        this.allCards.addAll(result.items);
    }

    @Override
    public void onLoadMoreFail(Throwable error) {

    }

    /**
     * Editing is enabled only after a successful refresh, and updateEditMode runs after the flag
     * so the edit controls reflect it.
     */
    @Override
    public void onRefreshSuccess(PagedItemList result) {
        this.allCards.clear();
        this.allCards.addAll(result.items);
        this.editable = true;
        updateEditMode();
    }

    @Override
    public void onError2(Throwable error) {
        // Empties the adapter first so no stale cards stay visible behind the error state.
        view.createRefreshAdapter().resetList(Collections.<Card>emptyList(), false);
        // A null error means no data, so a NullDataException carrying the no-favorites tip stands
        // in and the empty state shows that message.
        if (error == null) {
            error = new NullDataException(view.getString(R.string.migu_no_favorite_tip));
        }
        refreshView.showError(error);
        refreshView.hideRefreshList();
    }

    @Override
    public void onRefreshFail(Throwable error) {
        // Editing is disabled before the error is shown, so edit mode cannot act on a list that
        // failed to load.
        this.editable = false;
        updateEditMode();
        onError2(error);
    }

    @Override
    public void create() {

    }
}
