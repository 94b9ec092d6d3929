package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the Ximalaya favorites' refresh use case (XimaFavoriteComponent).
 */
public final class XimaFavoriteUseCase_Factory implements TypedProvider<XimaFavoriteUseCase> {
    public final Provider<XimaFavoriteListSource> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public XimaFavoriteUseCase_Factory(Provider<XimaFavoriteListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public XimaFavoriteUseCase get() {
        return provideInstance(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static XimaFavoriteUseCase provideInstance(Provider<XimaFavoriteListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new XimaFavoriteUseCase(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static XimaFavoriteUseCase_Factory create(Provider<XimaFavoriteListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new XimaFavoriteUseCase_Factory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
