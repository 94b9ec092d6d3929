package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the app's fragments. It tells a fragment when it becomes visible to the user and when
 * it stops being so (resumed, user-visible in its pager and not hidden), and meanwhile measures
 * the page stay (stayElement) when a subclass sets one. inflateView puts the fragment's layout
 * into a base content container, with the subclass's cover view (if any) above it, and the
 * status-bar helpers set the status bar text colour for day and night like the base activity.
 */
public abstract class BaseVisibilityFragment extends Fragment {
    public boolean visibleToUser;
    public boolean everVisibleToUser;
    /** The container that inflateView puts the layout in; error and loading views go here too. */
    public FrameLayout mBaseContentContainer;
    /** Page stay log: started when the page becomes visible, sent when it stops being visible. */
    public OnlinePlayLogBuilder stayElement;

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public boolean hasEverBeenVisibleToUser() {
        return everVisibleToUser;
    }

    /**
     * Called each time the page becomes visible to the user.
     */
    public void onVisibleToUser() {
        visibleToUser = true;
        everVisibleToUser = true;
        if (stayElement != null) {
            stayElement.setStartTimeNow();
        }
    }

    /**
     * Called each time the page stops being visible to the user.
     */
    public void onInVisibleToUser() {
        visibleToUser = false;
        if (stayElement != null) {
            stayElement.stop();
        }
    }

    public final void dispatchVisibility() {
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden();
        if (visible != visibleToUser) {
            if (visible) {
                onVisibleToUser();
            } else {
                onInVisibleToUser();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visibleToUser) {
            onInVisibleToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    /**
     * Inflates layoutId into the base content container and returns the fragment's root, a
     * FrameLayout that also holds the cover view when the subclass has one.
     */
    public View inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @LayoutRes int layoutId) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mBaseContentContainer = new FrameLayout(inflater.getContext());
        root.addView(mBaseContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflater.inflate(layoutId, mBaseContentContainer, true);
        View cover = getCoverView();
        if (cover != null) {
            root.addView(cover, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    /**
     * A view shown above the content (e.g. the read-history bar); none by default.
     */
    @Nullable
    public View getCoverView() {
        return null;
    }

    /**
     * Whether the page asks for a translucent status bar; none by default.
     */
    public boolean needTranslucentBar() {
        return false;
    }

    /**
     * The layout of the page's own toolbar, 0 when it has none (the default).
     */
    public int getCustomToolbarLayoutId() {
        return 0;
    }

    /**
     * Whether this fragment draws under a translucent status bar and so sets its text colour.
     */
    public boolean implementTranslucentBarBaseOnBaseFragment() {
        return true;
    }

    /**
     * Where the status bar text colour can't be changed, whether a dark cover is wanted instead.
     */
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return true;
    }

    /**
     * White status bar text at night; by day dark text unless the page keeps white text over a
     * dark top bar (useBlackStatusBarTextColorInDayMode false), as the activity base does.
     */
    public void setStatusBarTextColor(boolean isNight) {
        if (getActivity() == null) {
            return;
        }
        SystemBarUtil2.setStatusBarDarkMode(getActivity(), !isNight && useBlackStatusBarTextColorInDayMode());
    }

    /** Whether the status bar text is dark by day (the default). */
    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }
}
