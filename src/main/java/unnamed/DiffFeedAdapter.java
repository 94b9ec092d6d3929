/*
 * Abstract RecyclerView adapter that keeps its own list of CardItem and updates it in one of two
 * ways. setItems replaces the contents and refreshes every row. swapItems computes a diff from the
 * old list to the new one with move detection, replaces the contents, then sends fine-grained
 * change notifications. If an insert notification throws, the rest of that dispatch is skipped and
 * a full refresh is posted to the main thread. Subclasses supply view holder creation and binding.
 */
package unnamed;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A base adapter for {@link android.support.v7.widget.RecyclerView} with a DIffUtil.
 */
public abstract class DiffFeedAdapter extends RecyclerView.Adapter {
    public static final String TAG = "xl2";
    /**
     * Owned by the adapter: callers' lists are copied in with addAll, so later changes to a
     * caller's list do not reach the display.
     */
    public final List<CardItem> displayList = new ArrayList<>(30);

    public static String getTag() {
        return TAG;
    }

    public void setItems(List<CardItem> itemList) {
        displayList.clear();
        displayList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void swapItems(List<CardItem> itemList) {
        String message = "swapItems, mDisplayList(" + displayList.size() + "):" + displayList
                + "\nitemList(" + itemList.size() + "):" + itemList;
        // The diff is calculated while displayList still holds the old items, before it is cleared
        // below. Passing true turns on move detection, so onMoved can be called.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new ItemDiffCallback2(displayList, itemList), true);
        // The list is replaced before the updates are dispatched, so RecyclerView sees the new
        // item count when it reacts to each notification.
        displayList.clear();
        displayList.addAll(itemList);
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            // Belongs to this one dispatch; once set, it stays set for the remaining callbacks of
            // this swap only.
            private boolean deferred;

            @Override
            public void onInserted(int position, int count) {
                DiffFeedAdapter.getTag();
                String message = "onDataInserted( position:" + position + ", count:" + count + ")";
                // RecyclerView throws IllegalStateException when notified during layout or scroll.
                // Only inserts are caught; the remaining updates are then replaced by a full
                // refresh posted to the main thread.
                if (deferred) {
                    return;
                }
                try {
                    notifyItemRangeInserted(position, count);
                } catch (IllegalStateException e) {
                    deferred = true;
                    ThreadUtils3.postOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onRemoved(int position, int count) {
                DiffFeedAdapter.getTag();
                String message = "onRemoved( position:" + position + ", count:" + count + ")";
                if (deferred) {
                    return;
                }
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                DiffFeedAdapter.getTag();
                String message = "onMoved( fromPosition:" + fromPosition + ", toPosition:"
                        + toPosition + ")";
                if (deferred) {
                    return;
                }
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                DiffFeedAdapter.getTag();
                String message = "onChanged( position:" + position + ", count:" + count
                        + ", payload:" + payload + ")";
                if (deferred) {
                    return;
                }
                notifyItemRangeChanged(position, count, payload);
            }
        });
    }

    public final CardItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return displayList.get(position);
    }

    @Override
    public final int getItemCount() {
        return displayList.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the item's hashCode widened to long, so equal items share an id.
        return getItem(position).hashCode();
    }
}
