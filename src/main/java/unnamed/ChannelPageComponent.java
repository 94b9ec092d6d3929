package unnamed;

/**
 * Subcomponent of an ordinary channel page of the home feed (ChannelPushFragment), built from
 * the page's ChannelModule3 by ComponentHolder.getComponent09: inject sets the fragment's
 * NormalChannelPresenter, its recycler view and its adapter.
 */
public interface ChannelPageComponent {
    void inject(ChannelPushFragment target);
}
