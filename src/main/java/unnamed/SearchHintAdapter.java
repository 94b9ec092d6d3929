/*
 * RecyclerView adapter for search suggestions that shows each channel as a plain hint row or, for
 * stock channels, a stock row. updateChannels replaces the list and keyword, resumes hint
 * scrolling in the host activity, resets stock booking state and redraws. Stock rows are
 * registered with the default EventBus while attached to the window and unregistered when
 * detached.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SearchHintAdapter extends RecyclerView.Adapter {
    /**
     * Refilled from the caller's list on each update, so the adapter keeps its own copy.
     */
    public final List<Channel> channels = new LinkedList<>();
    /**
     * Collects each holder passed to onBindViewHolder; nothing in this class removes entries.
     */
    public final Set<RecyclerView.ViewHolder> boundHolders = new HashSet<>(20);
    public String searchKeyword;
    public final LayoutInflater inflater;
    public final Context context;

    public SearchHintAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void updateChannels(LinkedList<Channel> channels, String searchKeyword) {
        this.searchKeyword = searchKeyword;
        this.channels.clear();
        this.channels.addAll(channels);
        // Only the two search activities get the scroll resume; any other context skips it.
        if (context instanceof SearchChannelActivity) {
            ((SearchChannelActivity) context).resumeHintScroll();
        } else if (context instanceof SearchStockChannelActivity) {
            ((SearchStockChannelActivity) context).resumeHintScroll();
        }
        // Runs before notifyDataSetChanged so stock rows rebind from a reset booking state.
        StockSearchViewHolder.resetBookingInProgress();
        notifyDataSetChanged();
    }

    public final Channel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public final long getItemId(final int position) {
        // The id comes from the channel's hashCode, so equal channels share an id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Channel item = getItem(position);
        // 2 means a stock row and 1 a plain row; onCreateViewHolder and onBindViewHolder rely on
        // the same numbers.
        if (Channel.isStockChannel(item)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boundHolders.add(holder);
        Channel c = getItem(position);
        // Each cast matches the holder onCreateViewHolder built for the same view type.
        switch (getItemViewType(position)) {
            case 1:
                ((SearchChannelViewHolder) holder).bind(c, position, searchKeyword);
                break;
            case 2:
                ((StockSearchViewHolder) holder).bind(c, position, searchKeyword);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1: // text_item
                View view = inflater.inflate(R.layout.search_hint_list_item_new, parent, false);
                viewHolder = new SearchChannelViewHolder(view, context);
                break;
            case 2: // stock_item
                View vstock = inflater.inflate(R.layout.stock_hint_list_item, parent, false);
                viewHolder = new StockSearchViewHolder(vstock, context);
                break;
            // getItemViewType returns only 1 or 2, but any other type gets an EmptyViewHolder
            // instead of null.
            default:
                return new EmptyViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof StockSearchViewHolder) {
            // The check keeps a reattached holder from being registered twice, which EventBus
            // rejects with an exception.
            if (!EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().register(holder);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only stock holders are unregistered; other holders are never registered.
        unregisterFromEventBus(holder);
        super.onViewDetachedFromWindow(holder);
    }

    public final void unregisterFromEventBus(RecyclerView.ViewHolder holder) {
        if (holder instanceof StockSearchViewHolder) {
            if (EventBus.getDefault().isRegistered(holder)) {
                EventBus.getDefault().unregister(holder);
            }
        }
    }

}
