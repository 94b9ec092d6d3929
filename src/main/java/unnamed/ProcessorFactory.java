/*
 * Supplies NewsListFetchUseCase instances, building a new one on each get call with nothing
 * cached. It resolves the manager and the IO and main schedulers, constructs the use case, then
 * injects the transformer set through UseCaseMembersInjector. Injection works on the finished
 * instance, so it must follow construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class ProcessorFactory implements TypedProvider<NewsListFetchUseCase> {
    public final Provider<CardPresenter4> managerProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

    public ProcessorFactory(Provider<CardPresenter4> managerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.managerProvider = managerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ProcessorFactory create(Provider<CardPresenter4> managerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        return new ProcessorFactory(managerProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    /**
     * Static, so callers holding only the providers can build an instance. The transformer
     * provider is read last, after construction, for injection.
     */
    public static NewsListFetchUseCase newInstance(Provider<CardPresenter4> managerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        NewsListFetchUseCase useCase = new NewsListFetchUseCase(managerProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        UseCaseMembersInjector.injectTransformers(useCase, transformersProvider.get());
        return useCase;
    }

    @Override
    public NewsListFetchUseCase get() {
        return newInstance(this.managerProvider, this.ioSchedulerProvider, this.mainSchedulerProvider, this.transformersProvider);
    }
}
