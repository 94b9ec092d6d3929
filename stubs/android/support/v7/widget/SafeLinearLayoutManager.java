package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/*
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" failures (an
 * IndexOutOfBoundsException while laying out or scrolling after the adapter changed without a
 * notify): it catches them and reports them to its ScrollErrorListener, which decides what to do
 * (the content page closes itself). Not part of the support library: it sits in its package
 * beside LinearLayoutManager, as the app had it.
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {
    /** Hears a layout or scroll failure that was caught. */
    public interface ScrollErrorListener {
        void onError(Exception e);
    }

    private ScrollErrorListener scrollErrorListener;

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollErrorListener(ScrollErrorListener listener) {
        this.scrollErrorListener = listener;
    }

    private void report(IndexOutOfBoundsException e) {
        if (scrollErrorListener != null) {
            scrollErrorListener.onError(e);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            report(e);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            report(e);
            return 0;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            report(e);
            return 0;
        }
    }
}
