/*
 * Builds a new FMStationPresenter on every get(), pulling a fresh value from each of four injected
 * providers and passing them to the presenter's constructor in a fixed order. The static create
 * wraps the providers in a factory, while newInstance does the construction and can be called
 * without a factory instance. Nothing is cached, so whether presenters share these dependencies
 * depends on the providers themselves.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;
import javax.inject.Provider;

public final class FMStationPresenterFactory implements TypedProvider<FMStationPresenter> {
    public final Provider<GetStationsData> stationsDataProvider;
    public final Provider<FMStationRefreshPresenter> refreshPresenterProvider;
    /**
     * These two go in as the presenter's third and fourth constructor arguments, in this order.
     */
    public final Provider<IncreaseRefCountUseCase> sourceProvider;
    public final Provider<ReleaseUseCase> extraProvider;

    public FMStationPresenterFactory(Provider<GetStationsData> stationsDataProvider, Provider<FMStationRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> sourceProvider, Provider<ReleaseUseCase> extraProvider) {
        
        this.stationsDataProvider = stationsDataProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.sourceProvider = sourceProvider;
        this.extraProvider = extraProvider;
    }

    public static FMStationPresenterFactory create(Provider<GetStationsData> stationsDataProvider, Provider<FMStationRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> sourceProvider, Provider<ReleaseUseCase> extraProvider) {
        return new FMStationPresenterFactory(stationsDataProvider, refreshPresenterProvider, sourceProvider, extraProvider);
    }

    public static FMStationPresenter newInstance(Provider<GetStationsData> stationsDataProvider, Provider<FMStationRefreshPresenter> refreshPresenterProvider, Provider<IncreaseRefCountUseCase> sourceProvider, Provider<ReleaseUseCase> extraProvider) {
        // Each provider's get() runs once per call, in argument order.
        return new FMStationPresenter(stationsDataProvider.get(), refreshPresenterProvider.get(), sourceProvider.get(), extraProvider.get());
    }

    @Override
    public FMStationPresenter get() {
        return newInstance(stationsDataProvider, refreshPresenterProvider, sourceProvider, extraProvider);
    }
}
