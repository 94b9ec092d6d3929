package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the album detail's refresh use case, TracksListPresenter, over the component's
 * AlbumTracksPager and schedulers (XimaDetailShowsComponent).
 */
public final class TracksListPresenterFactory implements TypedProvider<TracksListPresenter> {
    public final Provider<AlbumTracksPager> pagerProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public TracksListPresenterFactory(Provider<AlbumTracksPager> pagerProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        this.pagerProvider = pagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public TracksListPresenter get() {
        return provideInstance(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static TracksListPresenter provideInstance(Provider<AlbumTracksPager> pagerProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new TracksListPresenter(pagerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static TracksListPresenterFactory create(Provider<AlbumTracksPager> pagerProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new TracksListPresenterFactory(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
