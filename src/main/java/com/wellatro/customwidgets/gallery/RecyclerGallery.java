package com.wellatro.customwidgets.gallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picture gallery on a RecyclerView: a fling or drag settles on exactly one page
 * (PagerSnapHelper), and once scrolling stops the listeners hear which page is now shown.
 */
public class RecyclerGallery extends RecyclerView {

    /** Told when the shown page changes (old and new adapter positions; the first old is 0). */
    public interface OnPageChangeListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private int currentPosition;

    public RecyclerGallery(Context context) {
        this(context, null);
    }

    public RecyclerGallery(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerGallery(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null && !pageChangeListeners.contains(listener)) {
            pageChangeListeners.add(listener);
        }
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    /** The adapter position of the page shown last time scrolling stopped. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = position;
        for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageChanged(oldPosition, position);
        }
    }
}
