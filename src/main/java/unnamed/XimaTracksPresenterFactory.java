package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the album detail's get-list use case, XimaTracksPresenter, over the component's
 * AlbumTracksPager and schedulers (XimaDetailShowsComponent).
 */
public final class XimaTracksPresenterFactory implements TypedProvider<XimaTracksPresenter> {
    public final Provider<AlbumTracksPager> pagerProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public XimaTracksPresenterFactory(Provider<AlbumTracksPager> pagerProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        this.pagerProvider = pagerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public XimaTracksPresenter get() {
        return provideInstance(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static XimaTracksPresenter provideInstance(Provider<AlbumTracksPager> pagerProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new XimaTracksPresenter(pagerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static XimaTracksPresenterFactory create(Provider<AlbumTracksPager> pagerProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new XimaTracksPresenterFactory(pagerProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
