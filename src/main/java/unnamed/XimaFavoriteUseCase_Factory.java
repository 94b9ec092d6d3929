package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the Ximalaya favorites' refresh use case (XimaFavoriteComponent).
 */
public final class XimaFavoriteUseCase_Factory implements TypedProvider<XimaFavoriteUseCase> {
    public final nv6<XimaFavoriteListSource> sourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public XimaFavoriteUseCase_Factory(nv6<XimaFavoriteListSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public XimaFavoriteUseCase get() {
        return provideInstance(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static XimaFavoriteUseCase provideInstance(nv6<XimaFavoriteListSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new XimaFavoriteUseCase(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static XimaFavoriteUseCase_Factory create(nv6<XimaFavoriteListSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new XimaFavoriteUseCase_Factory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
