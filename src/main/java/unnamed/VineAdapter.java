/*
 * RecyclerView adapter for a mixed list of VideoLiveCard, AdvertisementCard and Integer marker
 * items. setItems replaces the list through a DiffUtil diff, and getItemViewType maps each item to
 * the holder that onCreateViewHolder builds. The constructor registers the adapter with the
 * default EventBus, so unregisterFromEventBus must be called when it is discarded. Two main-thread
 * events update a card's up count and state or remove a card by id. When a holder near the end of
 * the list is attached, loadMoreListener.hideLoading() is called.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VineAdapter extends RecyclerView.Adapter {
    /**
     * This same list object is handed to DiffCallback as the old list, which ties the order of
     * steps in updateItems to it.
     */
    public final List<Object> items = new ArrayList<>();

    public ItemClickListener itemListener;
    public CardListView loadMoreListener;

    public VineAdapter(ItemClickListener itemListener, CardListView loadMoreListener) {
        setItemListener(itemListener);
        setLoadMoreListener(loadMoreListener);
        // Registers this adapter as an EventBus subscriber for the two onEventMainThread handlers
        // below.
        EventBus.getDefault().register(this);
    }

    public final void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public final void setLoadMoreListener(CardListView loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setItems(List<Object> newItems) {
        // model object could be VideoLiveCard, AdvertisementCard or Integer
        updateItems(newItems);
    }

    public final void updateItems(List<Object> newItems) {
        // The diff must run before clear() and addAll(). DiffCallback reads items as its old list,
        // so after replacement the old and new lists would be identical. The true argument turns
        // on move detection.
        final DiffUtil.DiffResult
                result = DiffUtil.calculateDiff(new DiffCallback(items, newItems), true);
        items.clear();
        items.addAll(newItems);

        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                // The item listener hears about removed ranges before the adapter itself is
                // notified.
                if (VineAdapter.this.itemListener != null) {
                    VineAdapter.this.itemListener.notifyItemRangeRemoved(position, count);
                }
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position, count, items);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (items != null ? items.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Integer mapping: 1 becomes no-more (2), 3 becomes load tips (3), 4 becomes 6, and 0
        // becomes error (4) only at position 0. Any other integer becomes text (1), so 0 at
        // position 2 also gives 1.
        Object val = items.get(position);
        if (val instanceof Integer) {
            if (val.equals(1)) {
                return 2; // no more layout
            } else if (val.equals(3)) {
                return 3; // load tips layout
            } else if (val.equals(0) && position == 0) {
                return 4; // error layout
            } else if (val.equals(4)) {
                return 6;
            }
            return 1; // text layout
        } else if (val instanceof VideoLiveCard) {
            return 0; // video layout
        } else if (val instanceof AdvertisementCard) {
            return 5;//ad view
        }
        // Any other item type gets -1, which falls to the default branch in onCreateViewHolder and
        // builds a VineEmptyViewHolder.
        return -1; // empty layout
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions are ignored, and holders that are not a BaseItemView are never
        // bound.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        if (holder instanceof BaseItemView) {
            BaseItemView itemView = (BaseItemView) holder;
            itemView.bind(items.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // After the switch, every holder is cast to BaseItemView to receive the listeners. Each
        // holder class used here must implement it, or a ClassCastException is thrown.
        switch (viewType) {
            case 0: // video
                view = inflater.inflate(R.layout.layout_vine_item, parent, false);
                holder = new VideoLiveCardViewHolder(view);
                break;
            case 1: // text
                holder = new VineTextViewHolder(new TextView(parent.getContext()));
                break;
            case 4: // error
                view = inflater.inflate(R.layout.layout_vine_error_item, parent, false);
                holder = new VineErrorViewHolder(view);
                break;
            case 2: // no more
                view = inflater.inflate(R.layout.layout_vine_no_more_item, parent, false);
                holder = new NoMoreViewHolder(view);
                break;
            case 3: // no update
                holder = new NoUpdateViewHolder(new TextView(parent.getContext()));
                break;
            case 5: // ad
                view = inflater.inflate(R.layout.layout_vine_ad_item, parent, false);
                holder = new FullScreenAdViewHolder(view);
                break;
            case 6:
                view = inflater.inflate(R.layout.layout_vine_hot_event_no_more_item, parent, false);
                holder = new HeatNoMoreHolder(view);
                break;
            default:
                holder = new VineEmptyViewHolder(parent.getContext());
                break;
        }
        ((BaseItemView) holder).setCallback(loadMoreListener);
        ((BaseItemView) holder).setListener(itemListener);
        return holder;
    }

    /**
     * Must be paired with the registration in the constructor. Otherwise EventBus keeps delivering
     * events to this adapter.
     */
    public void unregisterFromEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkTaskConfig taskConfig) {
        if (taskConfig == null) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        // The scan covers indices 0 through size minus 2, and stops at the first VideoLiveCard
        // whose id matches.
        int size = items.size() - 1;
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            if (item instanceof VideoLiveCard) {
                Card card = (Card) item;
                // Only the model fields change here; no notify call follows, so a row already
                // shown picks up the values the next time it is bound.
                if (card.id.equals(taskConfig.getId())) {
                    // Only update the up count and state
                    card.up = taskConfig.getMaxRetries();
                    card.isUp = taskConfig.isSecure();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardRemoveEvent cardRemoveEvent) {
        if (cardRemoveEvent == null) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }
        // Uses the same index range as the handler above, so the last item is never matched.
        int size = items.size() - 1;
        int removeIndex = -1;
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            if (item instanceof VideoLiveCard) {
                Card card = (Card) item;
                if (card.id.equals(cardRemoveEvent.getId())) {
                    removeIndex = i;
                    break;
                }
            }
        }

        // The removal is reported to RecyclerView right away with notifyItemRemoved, not through
        // the diff path.
        if (removeIndex > -1) {
            items.remove(removeIndex);
            notifyItemRemoved(removeIndex);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseItemView) {
            ((BaseItemView) holder).onAttach();
        }
        // A check is made only when the last item is not a text row, or when the listener's source
        // is 8.
        if (!items.isEmpty()) {
            int lastViewType = getItemViewType(items.size() - 1);
            // Notify the listener once a holder close to the end of the list is attached
            if (lastViewType != 1 || loadMoreListener.getSource() == 8) {
                int position = holder.getAdapterPosition();
                int itemCount = getItemCount();
                // The holder counts as near the end when it is within 3 of itemCount. With 10
                // items, position 7 gives 3 and calls hideLoading, while position 6 gives 4 and
                // does not. Lists shorter than 3 items always call it.
                if (itemCount - position <= 3 || itemCount < 3) {
                    loadMoreListener.hideLoading();
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseItemView) {
            ((BaseItemView) holder).onDetach();
        }
    }

    /**
     * Compares the lists with equals(). Item identity and content are therefore the same test.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        public final List<Object> oldItems;
        public final List<Object> newItems;

        public DiffCallback(List<Object> oldList, List<Object> newList) {
            oldItems = oldList;
            newItems = newList;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);
            // Relies on each item's equals() implementation. A null item in the old list would
            // throw here.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Because this repeats areItemsTheSame, every matched pair counts as unchanged, so the
            // diff never produces change events. A changed item shows up as a removal plus an
            // insertion instead.
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }
}
