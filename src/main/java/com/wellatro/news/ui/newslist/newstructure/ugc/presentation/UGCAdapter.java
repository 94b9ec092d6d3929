/*
 * Binds the user's joke cards to one of three holder types chosen by each card's displayType,
 * passing a shared advertisement card delegate to every bind. Multi-picture holders release their
 * resources when recycled. Each one bound is also kept in a set, so all of them can be released
 * together when the adapter is detached.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.joke.AbstractJokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdvertisementCardDelegate;
import unnamed.HeaderFooterAdapter;
import unnamed.ListViewHost;
import unnamed.NewsListView;

/**
 * Ugc段子流
 */
public class UGCAdapter extends HeaderFooterAdapter<UgcJokeCard> implements NewsListView {

    public final AdvertisementCardDelegate helper;
    public final UGCPresenter presenter;

    public enum ITEM_TYPE {
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_MULTI_IMAGE,
        ITEM_TYPE_TEXT
    }

    public UGCAdapter(Context context, RefreshData refreshData, UGCPresenter presenter) {
        // The delegate is built from the page's refresh data, gets this adapter through
        // setPresenter, and is handed to every holder in bind.
        helper = new AdvertisementCardDelegate(refreshData, context);
        helper.setPresenter(this);
        this.presenter = presenter;
    }

    public void setJokeCards(List<UgcJokeCard> ugcJokeCards) {
        updateData(ugcJokeCards, null);
    }

    @Override
    public int getUserItemViewType(int position) {
        // Example: displayType 11 gives the picture type (ordinal 0), 12 gives the multi-picture
        // type (ordinal 1), and any other value, such as 10, gives the text type (ordinal 2).
        final int displayType = dataList.get(position).displayType;
        if (displayType == 11) {
            return ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal();
        } else if (displayType == 12) {
            return ITEM_TYPE.ITEM_TYPE_MULTI_IMAGE.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
        }
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not joke holders are left unbound. Adding a holder that is already
        // tracked leaves the set unchanged.
        if (holder instanceof AbstractJokeCardViewHolder) {
            if (holder instanceof JokeMultiPicCardViewHolder) {
                multiPicViewHolders.add(holder);
            }
            ((AbstractJokeCardViewHolder) holder).bind(dataList.get(position), helper);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // This method must stay the inverse of getUserItemViewType. Both compare enum ordinals, so
        // reordering ITEM_TYPE changes the numbers on both sides together.
        if (viewType == ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal()) {
            return new JokePictureCardViewHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MULTI_IMAGE.ordinal()) {
            return new JokeMultiPicCardViewHolder(parent);
        } else {
            return new JokeCardViewHolder(parent);
        }
    }

    /**
     * The set starts with an initial capacity of 20 and holds every multi-picture holder bound
     * since the last detach.
     */
    public final Set<RecyclerView.ViewHolder> multiPicViewHolders = new HashSet<>(20);

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releases every tracked holder before the base class detaches, then empties the set so a
        // later detach does not release them again.
        for (RecyclerView.ViewHolder holder : multiPicViewHolders) {
            if (holder instanceof JokeMultiPicCardViewHolder) {
                ((JokeMultiPicCardViewHolder) holder).releaseResources();
            }
        }
        multiPicViewHolders.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only multi-picture holders have resources to free here, and the holder stays in the
        // tracking set.
        if (holder != null && holder instanceof JokeMultiPicCardViewHolder) {
            ((JokeMultiPicCardViewHolder) holder).releaseResources();
        }
    }

    @Override
    public void resetList(List<Card> cardList, boolean needResetPosition) {

    }

    @Override
    public int getNewsCount() {
        return 0;
    }

    @Override
    public Object getNewsItem(int position) {
        return null;
    }

    @Override
    public void removeRow(View view) {

    }

    @Override
    public void setNewsListView(ListViewHost newsListView) {

    }

    @Override
    public ListViewHost getNewsList() {
        return null;
    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        // Returns the UGCPresenter from the constructor. setPresenter ignores its argument, so
        // this presenter cannot be replaced.
        return presenter;
    }
}
