package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the immerse video page's load-more use case, built by the page module over the immerse news loader.
 */
public final class ImmersePresenterFactory_ProvidePagedUseCaseFactory implements Factory<PagedUseCase<Card, ImmerseItem, NewsListRequest>> {
    public final ImmersePresenterFactory module;
    public final Provider<ChannelNewsLoader2> loaderProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ImmersePresenterFactory_ProvidePagedUseCaseFactory(ImmersePresenterFactory module, Provider<ChannelNewsLoader2> loaderProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static ImmersePresenterFactory_ProvidePagedUseCaseFactory create(ImmersePresenterFactory module, Provider<ChannelNewsLoader2> loaderProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ImmersePresenterFactory_ProvidePagedUseCaseFactory(module, loaderProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createDcTransformer on every get(). */
    @Override
    public PagedUseCase<Card, ImmerseItem, NewsListRequest> get() {
        return module.createDcTransformer(loaderProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
