package unnamed;

import io.reactivex.Scheduler;

public final class ServiceWithSchedulersFactory implements TypedProvider<TrackListPresenter> {
    public final nv6<TrackListModel> dataSourceProvider;
    public final nv6<Scheduler> subscribeSchedulerProvider;
    public final nv6<Scheduler> observeSchedulerProvider;

    public ServiceWithSchedulersFactory(nv6<TrackListModel> trackListDataSource, nv6<Scheduler> subscribeScheduler, nv6<Scheduler> observeScheduler) {
        this.dataSourceProvider = trackListDataSource;
        this.subscribeSchedulerProvider = subscribeScheduler;
        this.observeSchedulerProvider = observeScheduler;
    }

    @Override
    public TrackListPresenter get() {
        return provideInstance(this.dataSourceProvider, this.subscribeSchedulerProvider, this.observeSchedulerProvider);
    }

    public static ServiceWithSchedulersFactory create(nv6<TrackListModel> trackListDataSource, nv6<Scheduler> subscribeScheduler, nv6<Scheduler> observeScheduler) {
        return new ServiceWithSchedulersFactory(trackListDataSource, subscribeScheduler, observeScheduler);
    }

    public static TrackListPresenter provideInstance(nv6<TrackListModel> trackListDataSource, nv6<Scheduler> subscribeScheduler, nv6<Scheduler> observeScheduler) {
        return new TrackListPresenter(trackListDataSource.get(), subscribeScheduler.get(), observeScheduler.get());
    }
}
