package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.video.model.IVideoData;

import java.util.Map;

/**
 * Visibility helpers of the video controllers and the horizontal template cards: show and hide
 * views (hide = GONE), tell whether a view is really on screen, and split a RecyclerView's
 * children into the visible ones and the others by how much of each shows.
 */
public final class ViewVisibilityUtil {

    private ViewVisibilityUtil() {
    }

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    /** Back to visible, e.g. before a bar is bound to a new video. */
    public static void reset(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void collapse(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setVisible(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void setInvisible(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static void setGone(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Whether the video's view is marked visible. */
    public static boolean isVisible(IVideoData videoData) {
        return videoData != null && videoData.isVisible();
    }

    /** Shown (it and all its parents visible and attached) and at least partly inside the screen. */
    public static boolean isVisibleOnScreen(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        return view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Fills visible with the children of the list whose shown part is more than minRatio of
     * their area, and others with the rest, both keyed by adapter position. Both maps are
     * cleared first.
     */
    public static void calculateVisibleItems(RecyclerView recyclerView, Map<Integer, ItemInfo> visible,
            Map<Integer, ItemInfo> others, double minRatio) {
        visible.clear();
        others.clear();
        if (recyclerView == null) {
            return;
        }
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            double ratio = 0d;
            int area = child.getWidth() * child.getHeight();
            if (area > 0 && child.getLocalVisibleRect(rect)) {
                ratio = (double) (rect.width() * rect.height()) / area;
            }
            ItemInfo info = new ItemInfo(child, position, ratio);
            if (ratio > minRatio) {
                visible.put(position, info);
            } else {
                others.put(position, info);
            }
        }
    }

    /** One list child: its view, adapter position and the shown part of its area (0 to 1). */
    public static class ItemInfo {
        public final View view;
        public final int position;
        public final double visibleRatio;

        public ItemInfo(View view, int position, double visibleRatio) {
            this.view = view;
            this.position = position;
            this.visibleRatio = visibleRatio;
        }
    }
}
