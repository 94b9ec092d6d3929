/*
 * Adapter for column cards in which every position shares one view type, held in the viewType
 * field and set together with the data by setItemsOfType. onCreateViewHolder turns that ordinal
 * into an ItemType. REGULAR inflates column_item_card into a ColumnItemViewHolder wired to the
 * ColumnCardPresenter. PLACE_HOLDER gets a BaseViewHolder2 that onBindViewHolder leaves unbound.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.ColumnCardPresenter;
import unnamed.ColumnItemViewHolder;

public class ColumnCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ColumnCardPresenter callback;
    public List<ColumnItemCard> items = new ArrayList<>();
    /**
     * Ordinal of the ItemType applied to all rows; it starts at 0, which is REGULAR.
     */
    public int viewType;

    public ColumnCardAdapter(Context context, ColumnCardPresenter callback) {
        this.callback = callback;
    }

    public void setItems(ArrayList<ColumnItemCard> channelItems) {
        setItemsOfType(ItemType.REGULAR.ordinal(), channelItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only REGULAR rows read from items. A PLACE_HOLDER row still counts toward getItemCount
        // but binds nothing.
        switch (ItemType.values[getItemViewType(position)]) {
            case REGULAR:
                final ColumnItemCard item = items.get(position);
                ColumnItemViewHolder viewHolder = (ColumnItemViewHolder) holder;
                viewHolder.bind(item, position);
                break;
            case PLACE_HOLDER:
            default:
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemType type = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (type) {
            case REGULAR:
                View view = inflater.inflate(R.layout.column_item_card, parent, false);
                holder = new ColumnItemViewHolder(view, callback);
                break;
            case PLACE_HOLDER:
            default:
                holder = new BaseViewHolder2(parent.getContext());
                break;
        }
        return holder;
    }

    /**
     * Sets the shared type first, then empties the old list and adopts the caller's list object
     * without copying; no change notification is sent. For example, setItemsOfType(1, list) makes
     * every row a PLACE_HOLDER. A null list still changes the type but leaves items empty.
     */
    public void setItemsOfType(int viewType, ArrayList<ColumnItemCard> channelItems) {
        this.viewType = viewType;
        if (items != null) {
            items.clear();
        }
        if (channelItems != null) {
            items = channelItems;
        }
    }

    public enum ItemType {
        REGULAR,
        /**
         * place holder item.
         */
        PLACE_HOLDER;

        public static final ItemType[] values = ItemType.values();
    }
}
