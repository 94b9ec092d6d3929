package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import javax.inject.Provider;

/**
 * Builds the comic reading-history adapter for the page's context and page presenter on each get().
 */
public final class ComicReadingHistoryAdapterFactory implements TypedProvider<ComicReadingHistoryAdapter> {
    public final Provider<Context> contextProvider;
    public final Provider<ComicReadingHistoryPagePresenter> presenterProvider;

    public ComicReadingHistoryAdapterFactory(Provider<Context> contextProvider, Provider<ComicReadingHistoryPagePresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static ComicReadingHistoryAdapterFactory create(Provider<Context> contextProvider,
            Provider<ComicReadingHistoryPagePresenter> presenterProvider) {
        return new ComicReadingHistoryAdapterFactory(contextProvider, presenterProvider);
    }

    @Override
    public ComicReadingHistoryAdapter get() {
        return new ComicReadingHistoryAdapter(contextProvider.get(), presenterProvider.get());
    }
}
