/*
 * Builds an XimaDetailShowsPresenter from a refresh presenter, an album id and a position, each
 * taken from its own provider on every get. create only stores the providers, provideInstance does
 * the work, and get forwards to it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshPresenter;
import javax.inject.Provider;

public final class XimaDetailShowsFactory implements TypedProvider<XimaDetailShowsPresenter> {
    public final Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider;
    public final Provider<String> albumIdProvider;
    public final Provider<Integer> positionProvider;

    public XimaDetailShowsFactory(Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider, Provider<String> albumIdProvider, Provider<Integer> positionProvider) {  
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.albumIdProvider = albumIdProvider;
        this.positionProvider = positionProvider;
    }

    @Override
    public XimaDetailShowsPresenter get() {
        return provideInstance(refreshPresenterProvider, albumIdProvider, positionProvider);
    }

    public static XimaDetailShowsPresenter provideInstance(Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider, Provider<String> albumIdProvider, Provider<Integer> positionProvider) {  
        // Nothing is cached: two get calls build two presenters, each from whatever the three
        // providers return at that moment, passed in the order refresh presenter, album id,
        // position.
        return new XimaDetailShowsPresenter(refreshPresenterProvider.get(), albumIdProvider.get(), positionProvider.get());
    }

    public static XimaDetailShowsFactory create(Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider, Provider<String> albumIdProvider, Provider<Integer> positionProvider) {  
        return new XimaDetailShowsFactory(refreshPresenterProvider, albumIdProvider, positionProvider);
    }
}
