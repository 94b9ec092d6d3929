/*
 * DiffUtil callback over two lists of IndexedValue. Two positions are the same item when their
 * index fields match and their values are equal or both null. Their contents are the same when the
 * IndexedValue objects are equal or both null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * 用于recycleView对比并且刷新的类
 */
public class ListDiffCallback extends DiffUtil.Callback {

    public final List<IndexedValue> oldList;
    public final List<IndexedValue> newList;

    public ListDiffCallback(@NonNull List<IndexedValue> oldList, @NonNull List<IndexedValue> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final IndexedValue oldValue = this.oldList.get(oldItemPosition);
        final IndexedValue newValue = this.newList.get(newItemPosition);
        // An index mismatch decides first. For example, index 2 against index 3 is a different
        // item even when the values are equal.
        if (oldValue.index != newValue.index) {
            return false;
        }

        if (oldValue.value == null && newValue.value == null) {
            return true;
        }

        // Exactly one null value means the items differ; otherwise value.equals decides.
        return !(oldValue.value == null || newValue.value == null) && oldValue.value.equals(newValue.value);
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final IndexedValue oldValue = this.oldList.get(oldItemPosition);
        final IndexedValue newValue = this.newList.get(newItemPosition);
        // Null list elements are tolerated: two nulls match and a single null does not.
        if (oldValue == null && newValue == null) {
            return true;
        }
        return !(oldValue == null || newValue == null) && oldValue.equals(newValue);

    }
}
