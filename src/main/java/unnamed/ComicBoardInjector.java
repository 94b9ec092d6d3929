package unnamed;

/**
 * The dagger component of a comic board page (ComicBoardComponent): injects the presenter, list
 * view and adapter of a ComicBoardFragment, which calls injectComicBoardView.
 */
public interface ComicBoardInjector {
    void inject(ComicBoardFragment fragment);

    ComicBoardFragment injectComicBoardView(ComicBoardFragment fragment);
}
