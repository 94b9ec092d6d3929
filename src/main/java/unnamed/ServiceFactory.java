/*
 * Builds a new XimaRemoteLoader on each get, taking a TrackListModel and two Scheduler instances
 * from its injected providers at that moment. The static create and provideInstance methods let
 * callers build the factory, or a loader, without an existing instance. get only routes through
 * provideInstance with the stored providers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ServiceFactory implements TypedProvider<XimaRemoteLoader> {

    public final Provider<TrackListModel> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public ServiceFactory(
            Provider<TrackListModel> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ServiceFactory create(
            Provider<TrackListModel> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        return new ServiceFactory(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static XimaRemoteLoader provideInstance(
            Provider<TrackListModel> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider) {
        // The providers are resolved on every call, so each loader gets whatever the providers
        // return at that time. The argument order is the data source, then the IO scheduler, then
        // the UI scheduler.
        return new XimaRemoteLoader(
                dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    @Override
    public XimaRemoteLoader get() {
        return provideInstance(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
    }
}
