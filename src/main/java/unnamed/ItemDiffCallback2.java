/*
 * Compares two comment item lists for DiffUtil. Items count as the same only when both positions
 * hold the very same object, and contents compare with equals. A rebuilt item that is equal but
 * not the same instance is therefore treated as a removal plus an insertion, not as a change.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

public class ItemDiffCallback2 extends DiffUtil.Callback {

    public final List<? extends CommentViewItem> oldList;
    public final List<? extends CommentViewItem> newList;

    public ItemDiffCallback2(List<? extends CommentViewItem> oldList, List<? extends CommentViewItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CommentViewItem oldComment = oldList.get(oldItemPosition);
        CommentViewItem newComment = newList.get(newItemPosition);

        return oldComment.equals(newComment);
    }

    /**
     * Reference comparison, so identity of list entries decides item matching.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CommentViewItem oldConv = oldList.get(oldItemPosition);
        CommentViewItem newConv = newList.get(newItemPosition);

        return oldConv == newConv;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    /**
     * Delegates to DiffUtil's default, which returns null, so no partial-change payload is
     * produced.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
