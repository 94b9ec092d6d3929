package unnamed;

/**
 * Subcomponent of a theme channel page (ThemeChannelFragment), built from the page's
 * ChannelModule3 by ComponentHolder.getComponent06: inject sets the fragment's
 * ThemeChannelPresenter, its recycler view and its adapter.
 */
public interface NormalChannelComponent {
    void inject(ThemeChannelFragment target);
}
