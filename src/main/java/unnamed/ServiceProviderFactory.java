/*
 * Supplies ObservableUseCase3 instances built by a UseCaseModule. get calls provideProxy, which
 * resolves the repository and both schedulers from their providers on each call. provideInstance
 * then asks the module to create the use case and checks the result, so whether instances are
 * shared is up to the module. create builds a factory, while the two static provide methods can be
 * used without one.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ServiceProviderFactory implements TypedProvider<ObservableUseCase3> {
    public final UseCaseModule module;
    public final Provider<ComicReadingHistoryRepository> repositoryProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public ServiceProviderFactory(UseCaseModule module, Provider<ComicReadingHistoryRepository> repositoryProvider,
                                  Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public ObservableUseCase3 get() {
        return provideProxy(module, repositoryProvider, ioScheduler, mainScheduler);
    }

    public static ServiceProviderFactory create(UseCaseModule module,
                                                Provider<ComicReadingHistoryRepository> repositoryProvider,
                                                Provider<Scheduler> ioScheduler,
                                                Provider<Scheduler> mainScheduler) {
        return new ServiceProviderFactory(module, repositoryProvider, ioScheduler, mainScheduler);
    }

    public static ObservableUseCase3 provideProxy(UseCaseModule module,
                                                  Provider<ComicReadingHistoryRepository> repositoryProvider,
                                                  Provider<Scheduler> ioScheduler,
                                                  Provider<Scheduler> mainScheduler) {
        return provideInstance(module, repositoryProvider.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static ObservableUseCase3 provideInstance(UseCaseModule module,
                                                     ComicReadingHistoryRepository repository,
                                                     Scheduler ioScheduler,
                                                     Scheduler mainScheduler) {
        ObservableUseCase3 useCase = module.createUseCase(repository, ioScheduler, mainScheduler);
        // The message states that null may not be returned from this provider method.
        Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
