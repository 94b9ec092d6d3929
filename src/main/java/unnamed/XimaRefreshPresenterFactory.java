/*
 * Creates a new XimaRefreshPresenter on every get by drawing one value from each of four stored
 * providers and passing them to its constructor. create and provideInstance offer the same steps
 * as static calls, and nothing is cached here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;
import javax.inject.Provider;

public final class XimaRefreshPresenterFactory implements TypedProvider<XimaRefreshPresenter> {

    /**
     * The providers are resolved only in provideInstance, so each get draws new values.
     */
    public final Provider<XimaRemoteLoader> repositoryProvider;
    public final Provider<TrackListPresenter> trackListPresenterProvider;
    public final Provider<TrackListPresenter3> trackListPresenter2Provider;
    public final Provider<TrackListPresenter2> trackListPresenter3Provider;

    /**
     * Argument order runs unchanged through to the presenter constructor: XimaRemoteLoader,
     * TrackListPresenter, TrackListPresenter3, then TrackListPresenter2.
     */
    public XimaRefreshPresenterFactory(Provider<XimaRemoteLoader> repositoryProvider, Provider<TrackListPresenter> trackListPresenterProvider, Provider<TrackListPresenter3> trackListPresenter2Provider, Provider<TrackListPresenter2> trackListPresenter3Provider) {
        this.repositoryProvider = repositoryProvider;
        this.trackListPresenterProvider = trackListPresenterProvider;
        this.trackListPresenter2Provider = trackListPresenter2Provider;
        this.trackListPresenter3Provider = trackListPresenter3Provider;
    }

    public static XimaRefreshPresenterFactory create(Provider<XimaRemoteLoader> repositoryProvider, Provider<TrackListPresenter> trackListPresenterProvider, Provider<TrackListPresenter3> trackListPresenter2Provider, Provider<TrackListPresenter2> trackListPresenter3Provider) {
        return new XimaRefreshPresenterFactory(repositoryProvider, trackListPresenterProvider, trackListPresenter2Provider, trackListPresenter3Provider);
    }

    public static XimaRefreshPresenter provideInstance(Provider<XimaRemoteLoader> repositoryProvider, Provider<TrackListPresenter> trackListPresenterProvider, Provider<TrackListPresenter3> trackListPresenter2Provider, Provider<TrackListPresenter2> trackListPresenter3Provider) {
        // Resolves the providers in field order, loader first; the constructor takes them by
        // position, so its parameter types must keep this order.
        return new XimaRefreshPresenter(repositoryProvider.get(), trackListPresenterProvider.get(), trackListPresenter2Provider.get(), trackListPresenter3Provider.get());
    }

    @Override
    public XimaRefreshPresenter get() {
        return provideInstance(repositoryProvider, trackListPresenterProvider, trackListPresenter2Provider, trackListPresenter3Provider);
    }
}
