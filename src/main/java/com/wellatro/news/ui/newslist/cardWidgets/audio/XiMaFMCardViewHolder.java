/*
 * Shows a container card whose child albums scroll in a nested RecyclerView inside the feed card.
 * The constructor sets the item spacing and the layout manager once. Each bind() builds a fresh
 * ChildAdapter over the card's children, and then gives the card to the shared action helper. That
 * helper goes to every child view holder, so the child clicks and this card use the same helper
 * instance.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.ContextHolder4;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.XimaStationCardActionHelper;
import unnamed.XimaStationChildViewHolder;

/**
 * 频道卡片的包容卡片
 */
public class XiMaFMCardViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMCard, XimaStationCardActionHelper> {
    /**
     * The child list is set up once here, and its adapter is replaced on every bind.
     */
    public final NestedTouchRecyclerView listView;

    public XiMaFMCardViewHolder(final ViewGroup parent) {
        super(parent, R.layout.card_broadcasting_station_list, new XimaStationCardActionHelper());
        this.listView = findView(R.id.rv_list);
        // 9dp between items, with the list's left and right padding taken from the news list
        // padding dimensions.
        listView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dipToPx(9.0F), ScreenUtil.dimenToPx(R.dimen.news_list_padding_left_ns), ScreenUtil.dimenToPx(R.dimen.news_list_padding_right_ns)));
        HeightDetectedLinearLayoutManager linearLayoutManager = new HeightDetectedLinearLayoutManager(ContextHolder4.getCurrentContext(), 0, false);
        listView.setLayoutManager(linearLayoutManager);
    }

    public final void bindChildren() {
        // A new adapter for each bind means no album list from a recycled holder carries over.
        ChildAdapter adapter = new ChildAdapter(getContext4(), actionHelper);
        adapter.setAlbums(item.getChildren());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bind(XiMaFMCard item, AdvertisementCardDelegate extraData) {
        super.bind(item, extraData);
        bindChildren();
        // Runs after the children are bound; they share this helper, so it holds the current card
        // before any child click can happen.
        actionHelper.setCard(item);
    }

    public static class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<XiMaFMAlbumCard> albums = new ArrayList<>();
        public XimaStationCardActionHelper callback;

        public ChildAdapter(Context context, XimaStationCardActionHelper callback) {
            this.callback = callback;
        }

        /**
         * Clears the current list, then takes the given list by reference; a null argument leaves
         * an empty list, so getItemCount returns 0.
         */
        public void setAlbums(ArrayList<XiMaFMAlbumCard> albums) {
            if (this.albums != null)
                this.albums.clear();
            if (albums != null)
                this.albums = albums;
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((XimaStationChildViewHolder) holder).bind(albums.get(position), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new XimaStationChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_broadcasting_station_list_child_itemview, parent, false), callback);
        }
    }
}
