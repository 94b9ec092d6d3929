package unnamed;

/**
 * Subcomponent of the Kuaishou theme channel page (ThemeChannelFragment2), built from the page's
 * ChannelModule3 by ComponentHolder.getComponent16: inject sets the fragment's
 * KuaishouThemeChannelPresenter, its recycler view and its adapter.
 */
public interface KuaishouThemeChannelComponent {
    void inject(ThemeChannelFragment2 target);
}
