package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;
import javax.inject.Provider;

/** Builds the play-list page's presenter from the album and the list's refresh presenter. */
public final class XimaPresenterFactory implements TypedProvider<XimaPresenter> {
    public final Provider<AlbumInitialInfo> albumProvider;
    public final Provider<XimaRefreshPresenter> refreshPresenterProvider;

    public XimaPresenterFactory(Provider<AlbumInitialInfo> albumProvider,
                                Provider<XimaRefreshPresenter> refreshPresenterProvider) {
        this.albumProvider = albumProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static XimaPresenterFactory create(Provider<AlbumInitialInfo> albumProvider,
                                              Provider<XimaRefreshPresenter> refreshPresenterProvider) {
        return new XimaPresenterFactory(albumProvider, refreshPresenterProvider);
    }

    @Override
    public XimaPresenter get() {
        return new XimaPresenter(albumProvider.get(), refreshPresenterProvider.get());
    }
}
