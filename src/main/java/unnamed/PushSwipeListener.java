package unnamed;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.settings.PushNewsListActivity;

/**
 * The push list screen's swipe handling: a swipe back (to the previous item) closes the screen,
 * as the back key does; the other gestures do nothing on this screen.
 */
public class PushSwipeListener implements SwipableVerticalLinearLayout.OnSwipingListener {

    public final PushNewsListActivity activity;

    public PushSwipeListener(PushNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPreviousItem() {
        activity.onBack(null);
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void onDoubleClicked() {
    }
}
