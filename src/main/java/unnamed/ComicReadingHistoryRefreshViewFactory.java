/*
 * Builds ComicReadingHistoryRefreshView instances from two providers. The view is constructed with
 * a Context, and a ComicReadingHistoryAdapter is then set on it through the members injector.
 * get() hands its stored providers to the static provideInstance, and create is a static shortcut
 * for the constructor. Each get() call asks both providers again and returns a new view, so the
 * factory holds no state beyond the two providers.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;
import javax.inject.Provider;

public final class ComicReadingHistoryRefreshViewFactory implements TypedProvider<ComicReadingHistoryRefreshView> {
    public final Provider<Context> contextProvider;

    /**
     * Supplies the ComicReadingHistoryAdapter that is injected as the view's refresh adapter.
     */
    public final Provider<ComicReadingHistoryAdapter> presenterProvider;

    public ComicReadingHistoryRefreshViewFactory(Provider<Context> contextProvider, Provider<ComicReadingHistoryAdapter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ComicReadingHistoryRefreshView get() {
        return provideInstance(contextProvider, presenterProvider);
    }

    public static ComicReadingHistoryRefreshViewFactory create(Provider<Context> contextProvider, Provider<ComicReadingHistoryAdapter> presenterProvider) {
        return new ComicReadingHistoryRefreshViewFactory(contextProvider, presenterProvider);
    }

    public static ComicReadingHistoryRefreshView provideInstance(Provider<Context> contextProvider, Provider<ComicReadingHistoryAdapter> presenterProvider) {
        ComicReadingHistoryRefreshView instance = new ComicReadingHistoryRefreshView(contextProvider.get());
        // Injection runs after construction, so the adapter is not yet set while the view's
        // constructor runs.
        ComicReadingHistoryRefreshViewMembersInjector.injectRefreshAdapter(instance, presenterProvider.get());
        return instance;
    }
}
