package unnamed;

import android.arch.lifecycle.LifecycleOwner;

/**
 * The states of a profile feed page besides its list: no content at all, and an account that
 * has been deleted. The page (a fragment) is also the lifecycle its presenter's work is bound to.
 */
public interface FeedPageView extends LifecycleOwner {
    void showNoData();

    void showAccountDeleted();
}
