package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import org.askerov.dynamicgrid.DynamicGridAdapterInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the channel grid adapters of the channel edit pages: holds the items in order, and lets
 * the DynamicGridView move an item to another cell while it is dragged.
 *
 * @param <T> the item type
 */
public abstract class ChannelAdapterBase<T> extends BaseAdapter implements DynamicGridAdapterInterface {
    public final Context context;
    /** The grid's column count (the cells per row). */
    public final int columnCount;
    public final List<T> items = new ArrayList<>();

    public ChannelAdapterBase(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void insertItem(int index, T item) {
        items.add(Math.max(0, Math.min(index, items.size())), item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /** The dragged item moves from its cell to the target cell; the ones between shift by one. */
    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition < 0 || originalPosition >= items.size()
                || newPosition < 0 || newPosition >= items.size() || originalPosition == newPosition) {
            return;
        }
        items.add(newPosition, items.remove(originalPosition));
        notifyDataSetChanged();
    }

    @Override
    public boolean canReorder(int position) {
        return position >= 0 && position < items.size();
    }
}
