package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshPresenter;

/**
 * Each get() builds a new presenter from fresh provider values; nothing is cached here.
 */
public final class XimaRefreshPresenterFactory implements TypedProvider<XimaRefreshPresenter> {

    public final nv6<XimaRemoteLoader> repositoryProvider;
    public final nv6<TrackListPresenter> trackListPresenterProvider;
    /**
     * trackListPresenter2Provider supplies TrackListPresenter3 and trackListPresenter3Provider
     * supplies TrackListPresenter2. Arguments follow the field names, not the type numbers.
     */
    public final nv6<TrackListPresenter3> trackListPresenter2Provider;
    public final nv6<TrackListPresenter2> trackListPresenter3Provider;

    public XimaRefreshPresenterFactory(nv6<XimaRemoteLoader> repositoryProvider, nv6<TrackListPresenter> trackListPresenterProvider, nv6<TrackListPresenter3> trackListPresenter2Provider, nv6<TrackListPresenter2> trackListPresenter3Provider) {
        this.repositoryProvider = repositoryProvider;
        this.trackListPresenterProvider = trackListPresenterProvider;
        this.trackListPresenter2Provider = trackListPresenter2Provider;
        this.trackListPresenter3Provider = trackListPresenter3Provider;
    }

    public static XimaRefreshPresenterFactory create(nv6<XimaRemoteLoader> repositoryProvider, nv6<TrackListPresenter> trackListPresenterProvider, nv6<TrackListPresenter3> trackListPresenter2Provider, nv6<TrackListPresenter2> trackListPresenter3Provider) {
        return new XimaRefreshPresenterFactory(repositoryProvider, trackListPresenterProvider, trackListPresenter2Provider, trackListPresenter3Provider);
    }

    /**
     * Each provider is read once per call, in parameter order, to match the XimaRefreshPresenter
     * constructor.
     */
    public static XimaRefreshPresenter provideInstance(nv6<XimaRemoteLoader> repositoryProvider, nv6<TrackListPresenter> trackListPresenterProvider, nv6<TrackListPresenter3> trackListPresenter2Provider, nv6<TrackListPresenter2> trackListPresenter3Provider) {
        return new XimaRefreshPresenter(repositoryProvider.get(), trackListPresenterProvider.get(), trackListPresenter2Provider.get(), trackListPresenter3Provider.get());
    }

    @Override
    public XimaRefreshPresenter get() {
        return provideInstance(repositoryProvider, trackListPresenterProvider, trackListPresenter2Provider, trackListPresenter3Provider);
    }
}
