package unnamed;

/**
 * Subcomponent of the popular channel page (PopularChannelFragment), built from the page's
 * ChannelModule3 by ComponentHolder.getComponent11: inject sets the fragment's presenter, its
 * recycler view and its adapter.
 */
public interface PopularChannelComponent {
    void inject(PopularChannelFragment target);
}
