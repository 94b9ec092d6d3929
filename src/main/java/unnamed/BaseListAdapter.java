/*
 * Generic RecyclerView adapter that holds a list and leaves item binding to subclasses through
 * bindItem. Holders are built from either one fixed layout or a per-view-type selector. setItems
 * swaps the whole list, calling onBeforeItemsChange first and then notifying a full refresh.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    public final Context context;
    public List<T> items;
    public ItemLayoutSelector layoutSelector;
    public final int layoutResId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        layoutResId = layoutId;
    }

    /**
     * Leaves items null, so getItemCount reports 0 until setItems is called; layoutResId is -1
     * because the selector supplies the layouts.
     */
    public BaseListAdapter(Context context, ItemLayoutSelector itemLayoutSelector) {
        this.context = context;
        layoutResId = -1;
        layoutSelector = itemLayoutSelector;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder viewHolder, int i) {
        bindItem(viewHolder, items.get(i), i);
    }

    public void onBeforeItemsChange() {
    }

    public abstract void bindItem(RecyclerHolder viewHolder, T itemData, int i);

    /**
     * The hook runs before the swap, so subclasses still see the old list.
     */
    public void setItems(List<T> list) {
        onBeforeItemsChange();
        items = list;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * When a selector is set it wins over layoutResId and receives the view type.
     */
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (layoutSelector != null) {
            return RecyclerHolder.create(context, viewGroup, layoutSelector.selectLayout(i));
        }
        return RecyclerHolder.create(context, viewGroup, layoutResId);
    }

    public interface ItemLayoutSelector {
        int selectLayout(int i);
    }
}
