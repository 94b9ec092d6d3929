/*
 * Sets the two executor fields of a comic reading-history presenter from outside. Each static
 * method assigns one field, and neither checks for null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;

public final class ComicReadingHistoryPresenterMembersInjector implements MembersInjector2<ComicReadingHistoryPagePresenter> {

    public static void injectFirstDependency(ComicReadingHistoryPagePresenter instance, ObservableUseCase3 deleteExecutor) {
        instance.deleteExecutor = deleteExecutor;
    }

    public static void injectSecondDependency(ComicReadingHistoryPagePresenter instance, ComicHistoryPresenter fetchExecutor) {
        instance.fetchExecutor = fetchExecutor;
    }
}
