package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the album detail's get-list use case, XimaTracksPresenter, over the component's
 * AlbumTracksPager and schedulers (XimaDetailShowsComponent).
 */
public final class XimaTracksPresenterFactory implements TypedProvider<XimaTracksPresenter> {
    public final nv6<AlbumTracksPager> pagerProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public XimaTracksPresenterFactory(nv6<AlbumTracksPager> pagerProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider) {
        this.pagerProvider = pagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public XimaTracksPresenter get() {
        return provideInstance(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static XimaTracksPresenter provideInstance(nv6<AlbumTracksPager> pagerProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new XimaTracksPresenter(pagerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static XimaTracksPresenterFactory create(nv6<AlbumTracksPager> pagerProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new XimaTracksPresenterFactory(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
