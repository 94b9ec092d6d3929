/*
 * A collapsible search-history panel. It holds a list of Serializable entries and draws Channel
 * and ThemeInfo entries as rows. It shows at most three rows while collapsed and up to six after
 * "more" is tapped, and it hides itself when the list is empty. setData copies entries into
 * history, refreshes the buttons and pushes the list to the inner adapter. After a row is removed,
 * the adapter calls back into setData so the view's list, the adapter's two lists and the buttons
 * stay in step. The buttons and RecyclerView exist only after onFinishInflate, so updateVisibility
 * returns early until then.
 */
package com.wellatro.news.ui.search.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ProfileIconUtils;

public class SearchHistoryView extends YdLinearLayout implements View.OnClickListener {

    /**
     * Full list owned by the view; setData replaces its contents, never the reference, and the
     * adapter is always fed from this list or from null.
     */
    public final List<Serializable> history = new ArrayList<>();
    public View moreButton, clearButton;
    public SearchHistoryAdapter adapter;
    public RecyclerView historyList;
    /**
     * Set to true when "more" is tapped; nothing in this class sets it back, so later setData
     * calls keep passing more=true and show up to six rows.
     */
    public boolean expanded;
    public SearchHistoryListener listener;

    public SearchHistoryView(Context context) {
        super(context);
        initAdapter();
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    /**
     * Each constructor creates the adapter so it already exists when onFinishInflate attaches it
     * and when setData runs.
     */
    public final void initAdapter() {
        adapter = new SearchHistoryAdapter(this);
    }

    /**
     * Visibility of the whole view is applied even before inflation, but the button swap needs the
     * views found in onFinishInflate. Example: 5 entries while collapsed shows "more" and hides
     * "clear"; 2 entries, or any count once expanded, shows "clear".
     */
    public final void updateVisibility() {
        int size = history.size();
        setVisibility(size == 0 ? GONE : VISIBLE);
        if (moreButton == null) {
            return;
        }
        // Show "more" only while the list is collapsed and has more than 3 entries
        if (size > 3 && !expanded) {
            moreButton.setVisibility(VISIBLE);
            clearButton.setVisibility(GONE);
        } else {
            moreButton.setVisibility(GONE);
            clearButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_history:
                // Re-feeds the same history with more=true, so the adapter widens from the first 3
                // entries to the first 6.
                adapter.updateData(history, true);
                moreButton.setVisibility(GONE);
                clearButton.setVisibility(VISIBLE);
                expanded = true;
                break;
            case R.id.clear_history:
                // The listener is told before the local list is emptied; setData(null) then hides
                // the view and empties the adapter.
                if (listener != null) {
                    listener.onClearHistory();
                }
                setData(null);
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        moreButton = findViewById(R.id.more_history);
        clearButton = findViewById(R.id.clear_history);
        moreButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        historyList = (RecyclerView) findViewById(R.id.history_list);
        // The RecyclerView needs a layout manager before it can lay out any adapter rows.
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyList.setAdapter(adapter);
        // Applies visibility for any data set before inflation finished, when the buttons were
        // still null.
        updateVisibility();
    }

    /**
     * Example: 4 entries while collapsed gives a history of 4, shows "more", and the adapter
     * displays the first 3.
     */
    public void setData(Collection<Serializable> data) {
        history.clear();
        if (data != null) {
            history.addAll(data);
        }
        updateVisibility();
        if (history.size() == 0) {
            // Null makes the adapter clear both of its lists and show no rows.
            adapter.updateData(null, false);
        } else {
            adapter.updateData(history, expanded);
        }
    }

    public void setSearchHistoryListener(SearchHistoryListener listener) {
        this.listener = listener;
    }

    public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryViewHolder> implements View.OnClickListener {
        /**
         * Rows actually shown: a prefix of allItems, in the same order, so an index in one is
         * valid in the other.
         */
        public final List<Serializable> displayedItems = new ArrayList<>();
        /**
         * Every entry last passed to updateData, kept so a removal can hand the complete remaining
         * list back to the owner.
         */
        public final List<Serializable> allItems = new ArrayList<>();
        public final LayoutInflater inflater;
        public final SearchHistoryView owner;

        public SearchHistoryAdapter(SearchHistoryView owner) {
            this.owner = owner;
            this.inflater = LayoutInflater.from(getContext());
        }

        // Collapsed shows at most 3 items, expanded at most 6
        public void updateData(Collection<Serializable> data, boolean more) {
            displayedItems.clear();
            allItems.clear();
            if (data != null) {
                allItems.addAll(data);
                // The cast to List relies on callers passing lists; here they are ArrayLists.
                // Example: 5 entries with more=false shows the first 3; 8 with more=true shows the
                // first 6; 4 with more=true shows all 4.
                if (data.size() >= 3 && !more) {
                    displayedItems.addAll(((List<? extends Serializable>) data).subList(0, 3));
                } else if (data.size() >= 6 && more) {
                    displayedItems.addAll(((List<? extends Serializable>) data).subList(0, 6));
                } else {
                    displayedItems.addAll(data);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return displayedItems.size();
        }

        @Override
        public void onClick(View v) {
            // Serves both the row and its remove icon; each carries its item as the tag set in
            // onBindViewHolder.
            if (listener == null) {
                return;
            }
            Serializable item = (Serializable) v.getTag();
            if (item == null) {
                return;
            }
            // indexOf matches by equals, so with duplicate entries the first match is the one
            // acted on.
            final int index = displayedItems.indexOf(item);
            if (index < 0) {
                return;
            }
            if (v.getId() != R.id.imv_icon) {
                listener.onItemClick(item);
            } else {
                // Removes the item at the same index from both lists, reports a copy of the
                // remainder, then reloads through owner.setData. That reload works because history
                // is a separate list from allItems. Example: removing the 2nd of 5 collapsed
                // entries leaves 4, and the former 4th entry moves up into the three shown.
                displayedItems.remove(index);
                allItems.remove(index);
                notifyItemRemoved(index);
                listener.onItemRemoved(item, new ArrayList<Serializable>(allItems));
                owner.setData(allItems);
            }
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryViewHolder(inflater.inflate(R.layout.item_view_search_history, parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            Serializable item = displayedItems.get(position);
            if (item instanceof Channel) {
                Channel channel = (Channel) item;
                holder.titleView.setText(channel.name);
                // The icon is chosen by the helper from wemediaVPlus. The other branch passes
                // zeros so a recycled holder does not keep a stale drawable.
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ProfileIconUtils.getBigVerifyIcon(channel.wemediaVPlus), 0);
                if ("source".equals(channel.type)) {
                    holder.typeTagView.setImageResource(R.drawable.right_rss_icon);
                    holder.typeTagView.setVisibility(View.VISIBLE);
                } else if ("media".equals(channel.type)) {
                    holder.typeTagView.setImageResource(R.drawable.explore_wemedia);
                    holder.typeTagView.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the tag is needed because holders are reused between Channel types.
                    holder.typeTagView.setVisibility(View.GONE);
                }
            } else if (item instanceof ThemeInfo) {
                ThemeInfo themeInfo = (ThemeInfo) item;
                // Theme entries are shown with a "#" prefix and no verify icon or type tag.
                holder.titleView.setText("#" + themeInfo.themeName);
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.typeTagView.setVisibility(View.GONE);
            }
            // These tags are what onClick reads to find the entry; both views share the adapter's
            // listener.
            holder.removeIcon.setTag(item);
            holder.removeIcon.setOnClickListener(this);
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(this);
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public View removeIcon;
            public ImageView typeTagView;
            public HistoryViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.txv_channel_name);
                removeIcon = itemView.findViewById(R.id.imv_icon);
                typeTagView = (ImageView) itemView.findViewById(R.id.imv_type_tag);
            }
        }
    }

    public interface SearchHistoryListener {
        void onItemClick(Serializable historyItem);
        /**
         * Receives a new list holding what remains after the removal, not the adapter's own list.
         */
        void onItemRemoved(Serializable historyItem, List<Serializable> updatedHistory);
        void onClearHistory();
    }
}
