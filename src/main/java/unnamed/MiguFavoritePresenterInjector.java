package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

/**
 * Dagger members injector of MiguFavoritePresenter (MiguFavoritePresenter_Factory): the use case
 * that removes the selected favorites.
 */
public final class MiguFavoritePresenterInjector implements MembersInjector2<MiguFavoritePresenter> {

    public static void injectDislikeNewsUseCase(MiguFavoritePresenter instance, DislikeNewsUseCase2 executor) {
        instance.executor = executor;
    }
}
