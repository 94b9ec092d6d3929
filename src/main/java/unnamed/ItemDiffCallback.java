/*
 * Tells DiffUtil how two lists of TaggedValue relate. Items normally match by their position
 * field. Entries with position 4 hold StockChannel values and match only when both stock code and
 * channel id are non-null and equal. Contents are compared with TaggedValue.equals.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class ItemDiffCallback extends DiffUtil.Callback {
    public final List<TaggedValue> newList;
    public final List<TaggedValue> oldList;

    @Override // android.support.v7.util.DiffUtil.Callback
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override // android.support.v7.util.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldList.size();
    }

    public ItemDiffCallback(List<TaggedValue> oldList, List<TaggedValue> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        TaggedValue oldItem = this.oldList.get(oldItemPosition);
        TaggedValue newItem = this.newList.get(newItemPosition);
        // Example: two position-4 entries with equal stock codes but one null channel id count as
        // different items.
        if (oldItem.position == 4 && newItem.position == 4) {
            StockChannel oldChannel = (StockChannel) oldItem.value;
            StockChannel newChannel = (StockChannel) newItem.value;
            return oldChannel.stockCode != null && newChannel.stockCode != null && oldChannel.stockCode.equals(newChannel.stockCode) && oldChannel.channelId != null && newChannel.channelId != null && oldChannel.channelId.equals(newChannel.channelId);
        }
        // Any two entries of the same non-4 kind count as the same item, so only
        // areContentsTheSame separates them.
        return oldItem.position == newItem.position;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }
}
