package unnamed;

import android.view.MotionEvent;

import com.wellatro.refreshlayout.RefreshLayout;

/**
 * The touch and position state of a RefreshLayout: whether a finger is down (isAtStart, from
 * lastTouchDown to lastTouchUp), whether it moved past the touch slop since then (isTouchActive),
 * the offset of the latest move divided by the pull friction (getContentOffset, which the layout
 * applies to its header or footer), and the pull position: positive while the header is pulled
 * down, negative while the footer is pulled up, 0 at rest, with the position before the last
 * change (getLastPosition).
 */
public class PositionTracker {

    /** Default pull friction: the finger moves this many pixels per pixel of pull. */
    public static final float DEFAULT_FRICTION = 1.7f;

    public final RefreshLayout layout;
    public final int touchSlop;
    public float friction = DEFAULT_FRICTION;

    private boolean underTouch;
    private boolean movedPastSlop;
    private boolean positionMoved;
    private float downY;
    private float lastY;
    private int contentOffset;

    private int currentPosition;
    private int lastPosition;
    private int headerHeight;
    private int contentHeight;
    /** The part of the latest move that the layout applied, and the part that clamping dropped. */
    private int appliedOffset;
    private int droppedOffset;

    public PositionTracker(RefreshLayout layout, int touchSlop) {
        this.layout = layout;
        this.touchSlop = touchSlop;
    }

    public float getFriction() {
        return friction;
    }

    /** Non-positive values keep the current friction. */
    public void setFriction(float friction) {
        if (friction > 0) {
            this.friction = friction;
        }
    }

    // ---- touch ----

    /** Every event of the gesture: a move updates the content offset and the slop state. */
    public void recordEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || !underTouch) {
            return;
        }
        float y = event.getY();
        contentOffset = (int) ((y - lastY) / friction);
        lastY = y;
        if (!movedPastSlop && Math.abs(y - downY) > touchSlop) {
            movedPastSlop = true;
        }
    }

    public void lastTouchDown(MotionEvent event) {
        underTouch = true;
        movedPastSlop = false;
        positionMoved = false;
        downY = event.getY();
        lastY = downY;
        contentOffset = 0;
    }

    public void lastTouchUp() {
        underTouch = false;
    }

    /** Whether a finger is on the layout. */
    public boolean isAtStart() {
        return underTouch;
    }

    /** Whether the finger moved past the touch slop since it went down. */
    public boolean isTouchActive() {
        return movedPastSlop;
    }

    /** Whether the layout moved its header or footer during the current (or last) gesture. */
    public boolean hasMoved() {
        return positionMoved;
    }

    /** The latest move, in pull pixels: positive downwards. */
    public int getContentOffset() {
        return contentOffset;
    }

    // ---- position ----

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setPosition(int position) {
        lastPosition = currentPosition;
        currentPosition = position;
    }

    /** A move was applied: applied pixels moved the header or footer, dropped ones were clamped. */
    public void updateOffset(int applied, int dropped) {
        appliedOffset = applied;
        droppedOffset = dropped;
        if (applied != 0 && underTouch) {
            positionMoved = true;
        }
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }
}
