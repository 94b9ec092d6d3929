package unnamed;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * A popup window of the bookshelf that waits in PopupQueue until it may show: the queue shows the
 * ready task with the lowest priority value while the bookshelf tab is on top, and hides it again.
 */
public interface PopupTask {
    /** The fragment the popup belongs to, or null once it is gone. */
    BaseFragment getFragment();

    /** Lower values show first. */
    int getPriority();

    boolean isShowing();

    void onShow();

    void onHide();

    /** Whether the popup keeps others from showing beside it. */
    boolean isExclusive();

    /** Whether the popup has what it needs to show; a task that waits for data overrides this. */
    default boolean isReadyToShow() {
        return true;
    }
}
