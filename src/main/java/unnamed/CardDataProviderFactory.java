/*
 * Builds a CachedReadUseCase<Card> through the VinePlayParams module from a ChannelListFetcher and
 * two RxJava Schedulers, in the shape of a dependency-injection factory. get passes the stored
 * Providers to proxyProvide, which resolves each one and hands the values to
 * proxyCreateSingleLoader. That method delegates to module.createSingleLoader and rejects a null
 * result. The factory keeps no result, so every get call asks the module for a new use case.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardDataProviderFactory implements TypedProvider<CachedReadUseCase<Card>> {
    public final VinePlayParams module;
    public final Provider<ChannelListFetcher> dataProvider;
    public final Provider<Scheduler> subscribeSchedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;

    public CardDataProviderFactory(VinePlayParams module, Provider<ChannelListFetcher> dataProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override public CachedReadUseCase<Card> get() {
        return proxyProvide(module, dataProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static CardDataProviderFactory create(VinePlayParams module, Provider<ChannelListFetcher> dataProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new CardDataProviderFactory(module, dataProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static CachedReadUseCase<Card> proxyProvide(VinePlayParams module, Provider<ChannelListFetcher> dataProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        // Providers are resolved only here, in the order fetcher, subscribe scheduler, observe
        // scheduler, so each get call pulls fresh values from them.
        return proxyCreateSingleLoader(module, dataProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CachedReadUseCase<Card> proxyCreateSingleLoader(VinePlayParams module, ChannelListFetcher fetcher, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        CachedReadUseCase<Card> useCase = module.createSingleLoader(fetcher, subscribeScheduler, observeScheduler);
        // A null from createSingleLoader is stopped here instead of reaching whoever asked for the
        // use case.
        Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
