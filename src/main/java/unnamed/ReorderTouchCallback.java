/*
 * Lets a RecyclerView reorder rows by vertical drag, with swiping off. onMove updates the items
 * list and tells the adapter, so setItems and setAdapter must both be called first. For the rows
 * to match, the list should be the one the adapter shows.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

public class ReorderTouchCallback extends ItemTouchHelper.Callback {

    public RecyclerView.Adapter adapter;
    public List items;

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder1, RecyclerView.ViewHolder viewHolder2) {
        int fromPosition = viewHolder1.getAdapterPosition();// 拖动的position
        int toPosition = viewHolder2.getAdapterPosition();//拖到了的position
        // Without a list the move is refused.
        if(items == null)
            return false;
        // Adjacent swaps shift every item between the two positions by one. Dragging from 1 to 4
        // puts item 1 at 4 and moves items 2 to 4 up one; a single swap would exchange only the
        // two ends.
        if (fromPosition < toPosition) {//分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    public void setAdapter(RecyclerView.Adapter adapter){
        this.adapter = adapter;
    }

}
