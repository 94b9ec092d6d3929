/*
 * A provider that builds a DislikeNewsUseCase3 from three injected providers: a
 * XimaFavoriteListSource and two schedulers. get delegates to the static newInstance, which calls
 * get on each provider at that moment. Every call therefore yields a new use case built from
 * whatever instances the providers return at that time.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DataSourceFactory implements TypedProvider<DislikeNewsUseCase3> {
    public final Provider<XimaFavoriteListSource> apiProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> uiScheduler;

    public DataSourceFactory(Provider<XimaFavoriteListSource> apiProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        this.apiProvider = apiProvider;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
    }

    public static DataSourceFactory create(Provider<XimaFavoriteListSource> apiProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        return new DataSourceFactory(apiProvider, ioScheduler, uiScheduler);
    }

    public static DislikeNewsUseCase3 newInstance(Provider<XimaFavoriteListSource> apiProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        // Argument order matters: the source comes first, then the io scheduler, then the ui
        // scheduler.
        return new DislikeNewsUseCase3(apiProvider.get(), ioScheduler.get(), uiScheduler.get());
    }

    @Override
    public DislikeNewsUseCase3 get() {
        return newInstance(apiProvider, ioScheduler, uiScheduler);
    }
}
