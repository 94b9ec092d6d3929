package unnamed;

import io.reactivex.Scheduler;

/**
 * Each get() asks the module again with freshly resolved dependencies. Nothing is cached in this
 * provider.
 */
public final class ServiceProviderFactory implements TypedProvider<ObservableUseCase3> {
    public final UseCaseModule module;
    public final nv6<ComicReadingHistoryRepository> repositoryProvider;
    public final nv6<Scheduler> ioScheduler;
    public final nv6<Scheduler> mainScheduler;

    public ServiceProviderFactory(UseCaseModule module, nv6<ComicReadingHistoryRepository> repositoryProvider,
                                  nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public ObservableUseCase3 get() {
        return provideProxy(module, repositoryProvider, ioScheduler, mainScheduler);
    }

    /**
     * Static equivalent of the constructor.
     */
    public static ServiceProviderFactory create(UseCaseModule module,
                                                nv6<ComicReadingHistoryRepository> repositoryProvider,
                                                nv6<Scheduler> ioScheduler,
                                                nv6<Scheduler> mainScheduler) {
        return new ServiceProviderFactory(module, repositoryProvider, ioScheduler, mainScheduler);
    }

    public static ObservableUseCase3 provideProxy(UseCaseModule module,
                                                  nv6<ComicReadingHistoryRepository> repositoryProvider,
                                                  nv6<Scheduler> ioScheduler,
                                                  nv6<Scheduler> mainScheduler) {
        // The repository and both schedulers are pulled from their providers at call time, not
        // when the factory is constructed.
        return provideInstance(module, repositoryProvider.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static ObservableUseCase3 provideInstance(UseCaseModule module,
                                                     ComicReadingHistoryRepository repository,
                                                     Scheduler ioScheduler,
                                                     Scheduler mainScheduler) {
        ObservableUseCase3 useCase = module.createUseCase(repository, ioScheduler, mainScheduler);
        // A null use case from the module fails here with this message instead of reaching
        // callers.
        Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
