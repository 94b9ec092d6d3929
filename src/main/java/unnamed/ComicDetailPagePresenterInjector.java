package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicDetailPagePresenter;

/**
 * Dagger members injector of ComicDetailPagePresenter (ComicDetailPagePresenterFactory): writes
 * the album, favorite and unfavorite use cases into the presenter's fields.
 */
public final class ComicDetailPagePresenterInjector implements MembersInjector2<ComicDetailPagePresenter> {

    public static void injectComicAlbumUseCase(ComicDetailPagePresenter instance, ComicAlbumUseCase albumUseCase) {
        instance.albumUseCase = albumUseCase;
    }

    public static void injectLikeDocUseCase(ComicDetailPagePresenter instance, LikeDocUseCase favoriteUseCase) {
        instance.favoriteUseCase = favoriteUseCase;
    }

    public static void injectSearchPresenter(ComicDetailPagePresenter instance, SearchPresenter unfavoriteUseCase) {
        instance.unfavoriteUseCase = unfavoriteUseCase;
    }
}
