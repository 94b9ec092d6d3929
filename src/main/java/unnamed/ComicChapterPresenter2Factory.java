package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the comic detail page's chapter source over the chapter loader.
 */
public final class ComicChapterPresenter2Factory implements Factory<ComicChapterPresenter2> {
    public final Provider<ComicChapterLoader> loaderProvider;

    public ComicChapterPresenter2Factory(Provider<ComicChapterLoader> loaderProvider) {
        this.loaderProvider = loaderProvider;
    }

    public static ComicChapterPresenter2Factory create(Provider<ComicChapterLoader> loaderProvider) {
        return new ComicChapterPresenter2Factory(loaderProvider);
    }

    /** Builds a new ComicChapterPresenter2 on every get(), reading each provider in constructor order. */
    @Override
    public ComicChapterPresenter2 get() {
        return new ComicChapterPresenter2(loaderProvider.get());
    }
}
