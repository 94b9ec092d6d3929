package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds a new NewsPresenter on every get. Nothing is cached.
 */
public final class PresenterFactory9 implements tt6<NewsPresenter> {
    public final NewsPresenterModule module;

    public final nv6<NewsDataRepository> repositoryProvider;

    public final nv6<Scheduler> ioSchedulerProvider;

    public final nv6<Scheduler> mainSchedulerProvider;

    public PresenterFactory9(NewsPresenterModule module, nv6<NewsDataRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static PresenterFactory9 create(NewsPresenterModule module, nv6<NewsDataRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new PresenterFactory9(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static NewsPresenter provideInstance(NewsPresenterModule module, nv6<NewsDataRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        // Providers are resolved on each call.
        return proxyProvide(module, repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    /**
     * Lets callers that already hold the dependencies skip the providers.
     */
    public static NewsPresenter proxyProvide(NewsPresenterModule module, NewsDataRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        NewsPresenter presenter = module.providePresenter(repository, ioScheduler, mainScheduler);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public NewsPresenter get() {
        return provideInstance(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
