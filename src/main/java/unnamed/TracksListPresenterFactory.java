package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the album detail's refresh use case, TracksListPresenter, over the component's
 * AlbumTracksPager and schedulers (XimaDetailShowsComponent).
 */
public final class TracksListPresenterFactory implements TypedProvider<TracksListPresenter> {
    public final nv6<AlbumTracksPager> pagerProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public TracksListPresenterFactory(nv6<AlbumTracksPager> pagerProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider) {
        this.pagerProvider = pagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public TracksListPresenter get() {
        return provideInstance(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static TracksListPresenter provideInstance(nv6<AlbumTracksPager> pagerProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new TracksListPresenter(pagerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static TracksListPresenterFactory create(nv6<AlbumTracksPager> pagerProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new TracksListPresenterFactory(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
