/*
 * Feeds a horizontal RecyclerView with RecommendedAppsInHorizontalItemCard entries. Each entry is
 * inflated from app_item_in_recommended_horizontal and bound through AppItemViewHolder. The data
 * lives in one list: setItems replaces it by reference, and updateItems refills it in place and
 * sends a change notification. getItemViewType returns REGULAR for every position, so
 * onCreateViewHolder takes the REGULAR branch and onBindViewHolder can cast each holder to
 * AppItemViewHolder.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalItemCard;
import com.wellatro.news.ui.newslist.viewholder.AppItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;

public class AppsInHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<RecommendedAppsInHorizontalItemCard> items = new ArrayList<>();

    public AppsInHorizontalAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the current list, then adopts the argument list object itself rather than a copy when
     * it is non-null. No change notification is raised here. With null, items stays as the emptied
     * old list.
     */
    public void setItems(ArrayList<RecommendedAppsInHorizontalItemCard> channelItems) {
        items.clear();
        if (channelItems != null) {
            items = channelItems;
        }
    }

    /**
     * Null input leaves the current items untouched. Otherwise the contents are copied into the
     * held list and every row is rebound.
     */
    public void updateItems(ArrayList<RecommendedAppsInHorizontalItemCard> channelItems) {
        if (channelItems != null) {
            items.clear();
            items.addAll(channelItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ItemType.REGULAR.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecommendedAppsInHorizontalItemCard item = items.get(position);
        AppItemViewHolder viewHolder = (AppItemViewHolder) holder;
        viewHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ordinal, so it indexes the cached values array: 0 maps to REGULAR and 1
        // to PLACE_HOLDER.
        ItemType type = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (type) {
            case REGULAR:
                View view = inflater.inflate(R.layout.app_item_in_recommended_horizontal, parent, false);
                holder = new AppItemViewHolder(context, view);
                break;
            case PLACE_HOLDER:
            default:
                holder = new BaseViewHolder2(parent.getContext());
                break;
        }
        return holder;
    }

    public enum ItemType {
        REGULAR,
        /**
         * place holder item.
         */
        PLACE_HOLDER;

        /**
         * Caches values() once, because each call to values() returns a fresh array.
         */
        public static final ItemType[] values = ItemType.values();
    }
}
