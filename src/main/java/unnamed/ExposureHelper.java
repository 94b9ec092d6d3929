package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.TreeMap;

/**
 * Works out which rows of a list are exposed (on screen) after a scroll. The rows exposed until
 * now move to the previous map; the current map then holds, by adapter position, every row that
 * shows more than minVisibleRatio of its height.
 */
public final class ExposureHelper {

    private ExposureHelper() {
    }

    public static void reportExposure(RecyclerView recyclerView, TreeMap<Integer, ExposureItem> visibleItems,
                                      TreeMap<Integer, ExposureItem> prevVisibleItems, double minVisibleRatio) {
        if (recyclerView == null || visibleItems == null) {
            return;
        }
        if (prevVisibleItems != null) {
            prevVisibleItems.clear();
            prevVisibleItems.putAll(visibleItems);
        }
        visibleItems.clear();
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || child.getHeight() <= 0) {
                continue;
            }
            if (!child.getLocalVisibleRect(rect)) {
                continue;
            }
            double ratio = rect.height() / (double) child.getHeight();
            if (ratio > minVisibleRatio) {
                visibleItems.put(position, new ExposureItem(position, ratio));
            }
        }
    }
}
