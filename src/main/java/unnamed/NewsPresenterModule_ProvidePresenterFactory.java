/*
 * A Dagger factory that yields a NewsPresenter by handing a news repository and the io and main
 * schedulers to NewsPresenterModule.providePresenter. get, provideInstance and proxyProvide form
 * one chain: get passes the stored providers on, provideInstance resolves each provider, and
 * proxyProvide invokes the module and rejects a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NewsPresenterModule_ProvidePresenterFactory implements Factory<NewsPresenter> {
    public final NewsPresenterModule module;

    public final Provider<NewsDataRepository> repositoryProvider;

    public final Provider<Scheduler> ioSchedulerProvider;

    public final Provider<Scheduler> mainSchedulerProvider;

    public NewsPresenterModule_ProvidePresenterFactory(NewsPresenterModule module, Provider<NewsDataRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static NewsPresenterModule_ProvidePresenterFactory create(NewsPresenterModule module, Provider<NewsDataRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new NewsPresenterModule_ProvidePresenterFactory(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static NewsPresenter provideInstance(NewsPresenterModule module, Provider<NewsDataRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        // Each call resolves the three providers anew, so whether instances are shared depends on
        // those providers, not on this factory.
        return proxyProvide(module, repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static NewsPresenter proxyProvide(NewsPresenterModule module, NewsDataRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        NewsPresenter presenter = module.providePresenter(repository, ioScheduler, mainScheduler);
        // A null presenter from the module raises a NullPointerException with this message instead
        // of being returned.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public NewsPresenter get() {
        // No instance is cached here; each get builds a presenter through the module again.
        return provideInstance(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
