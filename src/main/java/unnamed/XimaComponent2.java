package unnamed;

/**
 * The graph of an album's play list (XimaPlayerListComponent): fills the play-list page
 * (XimaFragment) with its presenter, list view and adapter.
 */
public interface XimaComponent2 {
    void inject(XimaFragment fragment);
}
