package unnamed;

/**
 * The dagger component of the Ximalaya rank page (XimaRankComponent): injects the presenter, list
 * view and adapter of a XimaRankFragment.
 */
public interface ComponentInjector {
    void inject(XimaRankFragment fragment);
}
