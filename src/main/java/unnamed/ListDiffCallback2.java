/*
 * Adapts DiffUtil to two lists held by reference. Items are read by position, and the identity and
 * content checks are delegated to the subclass's isItemSame and isContentSame.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

public abstract class ListDiffCallback2<T> extends DiffUtil.Callback {
    public final List<T> oldItems;
    public final List<T> newItems;

    public ListDiffCallback2(List<T> oldItems, List<T> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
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
        T oldItem = oldItems.get(oldItemPosition);
        T newItem = newItems.get(newItemPosition);
        return isItemSame(oldItem, newItem);
    }

    /**
     * DiffUtil asks this only for pairs already matched by areItemsTheSame, so isContentSame can
     * assume both refer to the same item.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldItems.get(oldItemPosition);
        T newItem = newItems.get(newItemPosition);
        return isContentSame(oldItem, newItem);
    }

    public abstract boolean isItemSame(T oldItem, T newItem);

    public abstract boolean isContentSame(T oldItem, T newItem);
}
