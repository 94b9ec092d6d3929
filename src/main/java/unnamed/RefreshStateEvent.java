package unnamed;

import com.wellatro.refreshlayout.RefreshState;

/**
 * Posted when a channel's list starts refreshing or goes back to rest, so that the bottom tab can
 * show or drop its refresh animation. userTriggered: the refresh was started by the user.
 */
public class RefreshStateEvent {
    public final RefreshState state;
    public final boolean userTriggered;

    public RefreshStateEvent(RefreshState state, boolean userTriggered) {
        this.state = state;
        this.userTriggered = userTriggered;
    }

    public RefreshState getState() {
        return state;
    }

    public boolean isUserTriggered() {
        return userTriggered;
    }
}
