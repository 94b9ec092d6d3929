package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tracks which items of an article's list (comments, related news, ads) are on screen, how much of
 * each is visible and for how long. The maps are keyed by adapter position; an item's view is
 * told apart by the string it carries under R.id.expose_tag ("comment", "loading_comment",
 * "related_start", "novel", ...).
 */
public final class ItemVisibilityHelper {

    /** Expose tag of a comment item. */
    public static final String TYPE_COMMENT = "comment";

    /** One visible item: its view, how much of it shows (0-100) and how long it has shown. */
    public static class VisibilityRecord {
        public int position;
        public View view;
        /** Visible part of the item in percent, 0 to 100. */
        public double visiblePercent;
        /** System.nanoTime() when the item (last) came into view. */
        public long startTime;
        /** Time on screen before the current stretch, in ms. */
        public long totalMillis;
        /** Set once the item's exposure has been reported. */
        public boolean reported;

        public VisibilityRecord(int position, View view) {
            this.position = position;
            this.view = view;
            this.startTime = System.nanoTime();
        }
    }

    private ItemVisibilityHelper() {
    }

    /**
     * Updates visibleItems with every child of the list that shows more than threshold percent on
     * screen, and visibleComments with those of them that are comments. Items that left the screen
     * are dropped, after their time on screen is added up.
     */
    public static void updateVisibility(RecyclerView listView, TreeMap<Integer, VisibilityRecord> visibleItems,
                                        TreeMap<Integer, VisibilityRecord> visibleComments, double threshold) {
        if (listView == null) {
            return;
        }
        TreeMap<Integer, VisibilityRecord> nowVisible = new TreeMap<>();
        Rect listRect = new Rect();
        boolean listShown = listView.isShown() && listView.getGlobalVisibleRect(listRect);
        for (int i = 0; listShown && i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            int position = listView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || child.getHeight() <= 0) {
                continue;
            }
            Rect rect = new Rect();
            if (!child.getGlobalVisibleRect(rect) || !rect.intersect(listRect)) {
                continue;
            }
            double percent = rect.height() * 100.0 / child.getHeight();
            if (percent <= threshold) {
                continue;
            }
            VisibilityRecord record = visibleItems.get(position);
            if (record == null || record.view != child) {
                record = new VisibilityRecord(position, child);
            }
            record.visiblePercent = Math.min(100.0, percent);
            nowVisible.put(position, record);
        }
        for (Map.Entry<Integer, VisibilityRecord> entry : visibleItems.entrySet()) {
            if (!nowVisible.containsKey(entry.getKey())) {
                VisibilityRecord gone = entry.getValue();
                gone.totalMillis += (System.nanoTime() - gone.startTime) / 1000000L;
            }
        }
        visibleItems.clear();
        visibleItems.putAll(nowVisible);
        if (visibleComments != null) {
            visibleComments.clear();
            for (Map.Entry<Integer, VisibilityRecord> entry : nowVisible.entrySet()) {
                if (isType(TYPE_COMMENT, entry.getValue())) {
                    visibleComments.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /** The first (topmost) record whose view carries the given expose tag, or null. */
    public static VisibilityRecord find(String type, Map<Integer, VisibilityRecord> records) {
        if (records == null) {
            return null;
        }
        Iterator<VisibilityRecord> it = records.values().iterator();
        while (it.hasNext()) {
            VisibilityRecord record = it.next();
            if (isType(type, record)) {
                return record;
            }
        }
        return null;
    }

    /** Whether the record's view carries the given expose tag. */
    public static boolean isType(String type, VisibilityRecord record) {
        if (record == null || record.view == null || type == null) {
            return false;
        }
        Object tag = record.view.getTag(R.id.expose_tag);
        return tag != null && type.equals(tag.toString());
    }
}
