package unnamed;

/**
 * Subcomponent of the hot channel page (HotChannelFragment), built from the page's
 * ChannelModule3 by ComponentHolder.getComponent04: inject sets the fragment's presenter, its
 * recycler view and its adapter.
 */
public interface HotChannelComponent {
    void inject(HotChannelFragment target);
}
