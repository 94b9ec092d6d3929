/*
 * Base recycler adapter that shows at most 15 items and keeps the rest in a reserve, swapping a
 * shown item for the next reserved one when a follow-state event names it. The constructor copies
 * the input, fills the shown list and registers on the default EventBus, which holds the adapter
 * until unregisterFromBus is called. Subclasses supply row binding and the key match.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带有关注按钮的 adapter 的基类
 */
public abstract class FollowableListAdapter<T> extends RecyclerView.Adapter<WeMediaViewHolder2> {

    /**
     * Reserve of items not yet shown, consumed from its head.
     */
    public List<T> sourceItems;
    public List<T> displayItems;

    public FollowableListAdapter(List<T> items) {
        sourceItems = new ArrayList<>();
        displayItems = new ArrayList<>();

        sourceItems.clear();
        sourceItems.addAll(items);

        displayItems.clear();
        fillDisplayItems();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WeMediaViewHolder2 holder, int position) {
        holder.bind(displayItems.get(position));
        bindItem(holder, position);
    }

    /**
     * 绑定item，在 onBindViewHolder 中处理
     */
    public abstract void bindItem(@NonNull WeMediaViewHolder2 holder, int position);

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public long getItemId(int position) {
        return displayItems.get(position).hashCode();
    }

    public void unregisterFromBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void fillDisplayItems() {
        // For 20 input items, 15 are shown and 5 stay in reserve. removeAll matches by equals, so
        // reserved items equal to a shown one are dropped as well.
        if (sourceItems.size() > 15) {
            displayItems.addAll(sourceItems.subList(0, 15));
        } else {
            displayItems.addAll(sourceItems);
        }
        sourceItems.removeAll(displayItems);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onUpdateFollowStateEvent(NamedEntry event) {
        // With an empty reserve there is nothing to swap in, so the event is ignored even if a
        // shown item matches.
        if (sourceItems.isEmpty()) {
            return false;
        }

        if (event != null && !TextUtils.isEmpty(event.getKey())) {
            // Scans from the bottom and swaps only the first match found, one item per event.
            for (int index = displayItems.size() - 1; index >= 0; index--) {
                T item = displayItems.get(index);
                if (matchesFollowId(item, event.getKey())) {
                    displayItems.remove(item);
                    displayItems.add(index, sourceItems.get(0));
                    notifyItemChanged(index);
                    sourceItems.remove(0);
                    return true;
                }
            }
        }
        return false;
    }

    /** 判断 item 中的 followId 是否和 key 配对 */
    public abstract boolean matchesFollowId(T item, String key);
}
