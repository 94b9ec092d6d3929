package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;

/**
 * Builds the comic reading-history adapter for the page's context and page presenter on each get().
 */
public final class ComicReadingHistoryAdapterFactory implements TypedProvider<ComicReadingHistoryAdapter> {
    public final nv6<Context> contextProvider;
    public final nv6<ComicReadingHistoryPagePresenter> presenterProvider;

    public ComicReadingHistoryAdapterFactory(nv6<Context> contextProvider, nv6<ComicReadingHistoryPagePresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static ComicReadingHistoryAdapterFactory create(nv6<Context> contextProvider,
            nv6<ComicReadingHistoryPagePresenter> presenterProvider) {
        return new ComicReadingHistoryAdapterFactory(contextProvider, presenterProvider);
    }

    @Override
    public ComicReadingHistoryAdapter get() {
        return new ComicReadingHistoryAdapter(contextProvider.get(), presenterProvider.get());
    }
}
