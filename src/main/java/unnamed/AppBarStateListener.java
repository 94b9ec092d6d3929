package unnamed;

/**
 * A profile feed page that wants to know how far the profile header's app bar is open: 0 fully
 * collapsed, 1 fully expanded, 2 in between (ProfileFeedActivityV2 reports every change).
 */
public interface AppBarStateListener {
    void onAppBarStateChanged(int state);
}
