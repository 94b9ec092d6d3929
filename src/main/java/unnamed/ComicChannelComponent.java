package unnamed;

/**
 * Subcomponent of the comic channel page (ComicChannelFragment), built from the page's
 * ChannelModule3 by ComponentHolder.getComponent24: inject sets the fragment's presenter, its
 * recycler view and its adapter.
 */
public interface ComicChannelComponent {
    void inject(ComicChannelFragment target);
}
