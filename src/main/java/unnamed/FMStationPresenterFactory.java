package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

/**
 * Nothing is cached. Each get() builds a new FMStationPresenter from whatever the four providers
 * return at that moment.
 */
public final class FMStationPresenterFactory implements TypedProvider<FMStationPresenter> {
    public final nv6<GetStationsData> stationsDataProvider;
    public final nv6<FMStationRefreshPresenter> refreshPresenterProvider;
    public final nv6<IncreaseRefCountUseCase> sourceProvider;
    public final nv6<ReleaseUseCase> extraProvider;

    public FMStationPresenterFactory(nv6<GetStationsData> stationsDataProvider, nv6<FMStationRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> sourceProvider, nv6<ReleaseUseCase> extraProvider) {
        
        this.stationsDataProvider = stationsDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.sourceProvider = sourceProvider;
        this.extraProvider = extraProvider;
    }

    public static FMStationPresenterFactory create(nv6<GetStationsData> stationsDataProvider, nv6<FMStationRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> sourceProvider, nv6<ReleaseUseCase> extraProvider) {
        return new FMStationPresenterFactory(stationsDataProvider, refreshPresenterProvider, sourceProvider, extraProvider);
    }

    /**
     * The providers are read in this order: stations data, refresh presenter,
     * IncreaseRefCountUseCase, ReleaseUseCase. This matches the FMStationPresenter constructor's
     * parameter order, so swapping arguments changes which dependency lands where.
     */
    public static FMStationPresenter newInstance(nv6<GetStationsData> stationsDataProvider, nv6<FMStationRefreshPresenter> refreshPresenterProvider, nv6<IncreaseRefCountUseCase> sourceProvider, nv6<ReleaseUseCase> extraProvider) {
        return new FMStationPresenter(stationsDataProvider.get(), refreshPresenterProvider.get(), sourceProvider.get(), extraProvider.get());
    }

    @Override
    public FMStationPresenter get() {
        // The providers are forwarded unchanged, so get() and newInstance build the presenter the
        // same way.
        return newInstance(stationsDataProvider, refreshPresenterProvider, sourceProvider, extraProvider);
    }
}
