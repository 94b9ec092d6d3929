package unnamed;

import io.reactivex.Scheduler;

public final class ServiceWithSchedulersFactory implements TypedProvider<TrackListPresenter> {
    public final InstanceProvider<TrackListModel> dataSourceProvider;
    public final InstanceProvider<Scheduler> subscribeSchedulerProvider;
    public final InstanceProvider<Scheduler> observeSchedulerProvider;

    public ServiceWithSchedulersFactory(InstanceProvider<TrackListModel> trackListDataSource, InstanceProvider<Scheduler> subscribeScheduler, InstanceProvider<Scheduler> observeScheduler) {
        this.dataSourceProvider = trackListDataSource;
        this.subscribeSchedulerProvider = subscribeScheduler;
        this.observeSchedulerProvider = observeScheduler;
    }

    @Override
    public TrackListPresenter get() {
        return provideInstance(this.dataSourceProvider, this.subscribeSchedulerProvider, this.observeSchedulerProvider);
    }

    public static ServiceWithSchedulersFactory create(InstanceProvider<TrackListModel> trackListDataSource, InstanceProvider<Scheduler> subscribeScheduler, InstanceProvider<Scheduler> observeScheduler) {
        return new ServiceWithSchedulersFactory(trackListDataSource, subscribeScheduler, observeScheduler);
    }

    public static TrackListPresenter provideInstance(InstanceProvider<TrackListModel> trackListDataSource, InstanceProvider<Scheduler> subscribeScheduler, InstanceProvider<Scheduler> observeScheduler) {
        return new TrackListPresenter(trackListDataSource.get(), subscribeScheduler.get(), observeScheduler.get());
    }
}
