package unnamed;

import android.app.Activity;

/**
 * Swipe handling of the list screens built on SwipableVerticalLinearLayout: a swipe to the right
 * closes the screen like the back key; the other gestures leave the screen as it is.
 */
public class SwipeListener implements VerticalSwipeListener {
    public final Activity activity;

    public SwipeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeRight() {
        if (!activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onDoubleTap() {
    }
}
