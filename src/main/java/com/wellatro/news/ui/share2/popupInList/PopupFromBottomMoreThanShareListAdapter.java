/*
 * Shows an array of ShareItem2 entries as RecyclerView rows and passes row taps back to a listener
 * supplied by the caller. Each view holder gets this adapter as its action listener, so a
 * selection in a holder arrives at onActionSelected and goes on unchanged as the position to
 * OnItemClickListener. The text color of every row is chosen at bind time from the night-mode
 * preference.
 */
package com.wellatro.news.ui.share2.popupInList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

import unnamed.BottomBarViewHolder;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.ShareItem2;

public class PopupFromBottomMoreThanShareListAdapter
        extends RecyclerView.Adapter<BottomBarViewHolder>
        implements BottomBarViewHolder.ActionListener {
    public final ShareItem2[] items;
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PopupFromBottomMoreThanShareListAdapter(ShareItem2[] items,
                                                   OnItemClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public BottomBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BottomBarViewHolder holder = null;

        // The base adapter's default getItemViewType returns 0, so viewType indexes REGULAR here.
        ItemType type = ItemType.values[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (type) {
            case REGULAR:
                View view = inflater.inflate(R.layout.layout_popup_in_list_item, parent, false);
                holder = new BottomBarViewHolder(view, this);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BottomBarViewHolder holder, int position) {
        int color;
        // Night mode is read on each bind, so rows bound again after a mode change pick up the new
        // color.
        if (NightModePrefs.getInstance().isNightMode()) {
            color = ResourceUtil.getColor(R.color.gray_a9b1be);
        } else {
            color = ResourceUtil.getColor(R.color.black_222222);
        }

        holder.bind(items[position], color);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onActionSelected(int position) {
        listener.onItemClick(position);
    }

    public enum ItemType {
        REGULAR, PLACE_HOLDER;

        /**
         * Cached copy of values(), so indexing by view type doesn't allocate a new array on each
         * call.
         */
        public static final ItemType[] values = ItemType.values();
    }
}
