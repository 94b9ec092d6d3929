/*
 * Builds a new CityDataUseCase on each get(), taking the data source and the io and main
 * schedulers from the three Providers at that moment. The static provide does the work so it can
 * run without an instance, and create is the static alternative to the constructor.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class CityDataUseCase_Factory implements TypedProvider<CityDataUseCase> {
    public final Provider<CityDataSource2> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public CityDataUseCase_Factory(Provider<CityDataSource2> dataSourceProvider2, Provider<Scheduler> ioSchedulerProvider2, Provider<Scheduler> mainSchedulerProvider2) {
        this.dataSourceProvider = dataSourceProvider2;
        this.ioSchedulerProvider = ioSchedulerProvider2;
        this.mainSchedulerProvider = mainSchedulerProvider2;
    }

    @Override
    public CityDataUseCase get() {
        return provide(this.dataSourceProvider, this.ioSchedulerProvider, this.mainSchedulerProvider);
    }

    public static CityDataUseCase_Factory create(Provider<CityDataSource2> dataSourceProvider2, Provider<Scheduler> ioSchedulerProvider2, Provider<Scheduler> mainSchedulerProvider2) {
        return new CityDataUseCase_Factory(dataSourceProvider2, ioSchedulerProvider2, mainSchedulerProvider2);
    }

    /**
     * Each call invokes get() on all three providers, in data source, io, main order, with no
     * caching.
     */
    public static CityDataUseCase provide(Provider<CityDataSource2> dataSourceProvider2, Provider<Scheduler> ioSchedulerProvider2, Provider<Scheduler> mainSchedulerProvider2) {
        return new CityDataUseCase(dataSourceProvider2.get(), ioSchedulerProvider2.get(), mainSchedulerProvider2.get());
    }
}
