package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryPresenter;

/**
 * Dagger members injector of MiguHistoryPresenter (HistoryPresenterFactory): the use case that
 * deletes the selected history entries.
 */
public final class MiguHistoryMembersInjector implements MembersInjector2<MiguHistoryPresenter> {

    public static void injectDataSource(MiguHistoryPresenter instance, FetchUseCase fetchUseCase) {
        instance.fetchUseCase = fetchUseCase;
    }
}
