package unnamed;

/**
 * Subcomponent of the daily channel page (DailyChannelFragment), built from the page's
 * ChannelModule3 by ComponentHolder.getComponent02: inject sets the fragment's presenter, its
 * recycler view and its adapter.
 */
public interface ResultCallback24 {
    void inject(DailyChannelFragment target);
}
