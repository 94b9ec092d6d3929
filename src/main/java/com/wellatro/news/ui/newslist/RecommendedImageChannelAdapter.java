/*
 * Adapter that shows FullContentNaviItem entries as image channel tiles, inflated from
 * item_image_channel_on_top into NaviItemViewHolder. Clicks flow from each REGULAR holder to this
 * adapter, which implements the holder's OnItemClickListener, and then on to the outer
 * OnItemClickListener given at construction. The data list is owned here and is only refilled by
 * copying.
 */
package com.wellatro.news.ui.newslist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.NaviItemViewHolder;

public class RecommendedImageChannelAdapter extends RecyclerView.Adapter<NaviItemViewHolder>
        implements NaviItemViewHolder.OnItemClickListener {

    public final OnItemClickListener listener;
    public final List<FullContentNaviItem> items = new ArrayList<>();

    public RecommendedImageChannelAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(NaviItemViewHolder holder, int position) {
        final FullContentNaviItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ItemType.REGULAR.ordinal();
    }

    /**
     * Does nothing for null, so the existing list survives. Otherwise it copies the argument's
     * contents into items and calls notifyDataSetChanged.
     */
    public void setItems(ArrayList<FullContentNaviItem> channelItems) {
        if (channelItems != null) {
            items.clear();
            items.addAll(channelItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public NaviItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position reports REGULAR, ordinal 0. A viewType outside 0 or 1 would throw when
        // indexing values.
        ItemType type = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NaviItemViewHolder holder;
        switch (type) {
            case REGULAR:
                View view = inflater.inflate(R.layout.item_image_channel_on_top, parent, false);
                holder = new NaviItemViewHolder(view, this);
                break;
            case PLACE_HOLDER:
            default:
                holder = new NaviItemViewHolder(parent.getContext());
                break;
        }
        return holder;
    }

    @Override
    public void onItemClick(FullContentNaviItem item) {
        // Forwarding is skipped when no outer listener was supplied.
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public enum ItemType {
        /**
         * navigation item type.
         */
        REGULAR,
        /**
         * place holder item.
         */
        PLACE_HOLDER;

        /**
         * Cached copy of values(), so lookups by ordinal do not allocate a new array.
         */
        public static final ItemType[] values = ItemType.values();
    }


    public interface OnItemClickListener {
        void onItemClick(FullContentNaviItem item);
    }
}
