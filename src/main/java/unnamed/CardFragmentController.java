/*
 * Owns one FloatCommentFragment for an activity and relays configuration and UI state to it. The
 * constructor creates the fragment at once, passes the source in its arguments and wires its
 * close, input-toggle and duration callbacks. showFragment later puts it in containerId or, once
 * it is added, asks it to show itself. Most setters forward straight to the fragment and rely on
 * setupFragment having run.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wellatro.news.data.card.Card;

public class CardFragmentController {

    public final AppCompatActivity activity;
    public FloatCommentFragment fragment;

    public final int containerId;
    public final int source;
    public int tabIndex;

    public CardFragmentController(AppCompatActivity activity, View showRoot, int containerId, int source) {
        this.activity = activity;
        this.containerId = containerId;
        this.source = source;

        setupFragment();
    }

    /**
     * Replaces any previous fragment, so presenters and listeners set earlier through
     * setFirstListener and its siblings must be set again after calling this.
     */
    public final void setupFragment() {
        fragment = new FloatCommentFragment();

        Bundle args = new Bundle();
        args.putInt("source", source);
        fragment.setArguments(args);

        fragment.setCloseListener(new FloatCommentFragment.CloseListener() {
            @Override
            public void onClose() {
                isEnabled();
            }
        });
        fragment.setInputListener(new FloatCommentFragment.InputToggleListener() {
            @Override
            public void onInputToggle(boolean isShow) {
                updateLoginState(isShow);
            }
        });
        fragment.setDurationListener(new FloatCommentFragment.DurationListener() {
            @Override
            public void onDuration(long duration, Card card) {

            }
        });

        // During construction tabIndex is still 0, so this returns without touching the
        // background. On a later call it reapplies the last nonzero tab's background to the new
        // fragment.
        setTabIndex(tabIndex);
    }

    public boolean handleBackPressed() {
        if (fragment != null && fragment.isVisible()) {
            // Back presses go to the fragment only while it is visible; otherwise false tells the
            // caller the press was not consumed.
            return fragment.handleBackPress();
        }
        return false;
    }

    public void showFragment() {
        // The first call places the fragment in the container with a commit that tolerates lost
        // state, so it does not throw after the activity has saved its state. Later calls reuse
        // the attached instance.
        if (!fragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment)
                    .commitAllowingStateLoss();
        } else {
            fragment.showFragments(activity);
        }
    }

    public void setFirstListener(CommentLikePresenter presenter) {
        if (fragment != null) {
            fragment.setCommentConfig(presenter);
        }
    }

    public void updateLoginState(boolean isOpen) {
        fragment.forwardState(isOpen);
    }

    public void setSecondListener(CommentController controller) {
        if (fragment != null) {
            fragment.setCommentController(controller);
        }
    }

    public void setThirdListener(CardListener listener) {
        if (fragment != null) {
            fragment.setCommentSettings(listener);
        }
    }

    public void loadCard(Card card, boolean isNight, CommentController presenter) {
        fragment.show3(activity, card, isNight, presenter);
    }

    public void setTabIndex(int tabId) {
        // Zero is treated as no tab and ignored, so the stored index and the background stay as
        // they were.
        if (tabId == 0) {
            return;
        }
        this.tabIndex = tabId;
        if (fragment != null) {
            fragment.setBackgroundRes(tabIndex);
        }
    }

    public void setShowTitle(boolean show) {
        fragment.onVisibilityHook(show);
    }

    public void setAutoScroll(boolean autoScroll) {
        fragment.setNightMode(autoScroll);
    }

    public void setVisibleWithListener(boolean visible, CommentController.CommentAddedListener listener) {
        fragment.forwardState(visible);
        fragment.setOnEventListener(listener);
    }

    public final boolean isEnabled() {
        return false;
    }
}
