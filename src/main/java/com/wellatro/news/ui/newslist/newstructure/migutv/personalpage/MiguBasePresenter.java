/*
 * Shared edit-mode selection logic for a card list: it keeps the full card list and a selected
 * subset, and changes that subset on select-all, per-card toggles and leaving edit mode. After
 * each change it pushes button state to a hosting MiguManagerActivity, if there is one, and asks
 * the fragment to redraw. setView must come before any selection method, because they all
 * dereference view.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRefreshFragment3;
import unnamed.MiguMovieFragment;
import unnamed.MiguPresenter;
import unnamed.MiguTvFragment;

public abstract class MiguBasePresenter implements IRefreshPagePresenter,
        RefreshPresenter.OnReadyToFetchDataListener, MiguPresenter<Card> {
    public BaseRefreshFragment3 view;
    /**
     * A subset of allCards picked in edit mode; it is emptied before select-all and when edit mode
     * ends.
     */
    public List<Card> selectedCards = new ArrayList<>();
    public List<Card> allCards = new ArrayList<>();
    public boolean editMode;
    public boolean editable;

    public void setView(BaseRefreshFragment3 view) {
        this.view = view;
    }

    public List<Card> getAllCards() {
        return allCards;
    }

    public List<Card> getSelectedCards() {
        return selectedCards;
    }

    /**
     * Only the two known fragment types are notified; any other view is not redrawn.
     */
    public void refreshView() {
        if (view instanceof MiguTvFragment) {
            ((MiguTvFragment) view).notifyAdapterChanged();
        } else if (view instanceof MiguMovieFragment) {
            ((MiguMovieFragment) view).notifyAdapterChanged();
        }
    }

    public void updateEditMode() {
        if (view.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) view.getActivity()).setEditModeEnabled(this.editable);
        }
    }

    @Override
    public void setIsSelectAll(boolean selectAll) {
        // Clearing first means select-all never adds duplicates, and deselecting leaves the list
        // empty.
        selectedCards.clear();
        if (selectAll) {
            selectedCards.addAll(getAllCards());
        }
        if (view.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) view.getActivity()).setIsDeletable(!selectedCards.isEmpty());
        }
        refreshView();
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops the selection, so entering it again starts with nothing
        // selected.
        if (!this.editMode) {
            selectedCards.clear();
        }
        refreshView();
    }

    public abstract void loadData();

    public abstract void onError2(Throwable e);

    public void toggleSelection(Card card, boolean selected) {
        // A card that is already selected gets removed even when selected is true
        if (selected && !selectedCards.contains(card)) {
            selectedCards.add(card);
        } else {
            selectedCards.remove(card);
        }
        // Select-all is decided by comparing sizes only: with 3 selected out of 3 cards it is
        // shown, and with 0 cards and none selected it is also shown, since 0 equals 0.
        if (view.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) view.getActivity()).setIsDeletable(!selectedCards.isEmpty());
            ((MiguManagerActivity) view.getActivity()).setIsSelectAll(selectedCards.size() == getAllCards().size());
        }
        refreshView();
    }
}
