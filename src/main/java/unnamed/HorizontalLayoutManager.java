package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The linear layout manager of the card rows (horizontal) and of the article's comment list
 * (vertical, the one-argument form), with the jumps those lists make: to an item's top, to an
 * item at an offset, and which items are showing.
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

    public HorizontalLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public HorizontalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** Shows the item at the start of the list at once. */
    public void jumpToItem(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /** Shows the item the given pixels from the start of the list. */
    public void scrollToItem(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }

    public int getLastVisibleItem() {
        return findLastVisibleItemPosition();
    }

    /** First item showing (at least partly). */
    public int getFirstVisibleItem() {
        return findFirstVisibleItemPosition();
    }
}
