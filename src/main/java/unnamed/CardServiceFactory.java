/*
 * Dagger factory that builds a CardUseCase for flagged card lists. On each get() it resolves all
 * four providers. It passes the API presenter and two schedulers to the CardUseCase constructor.
 * It then injects the set of FlaggedList<Card> transformers through MpTransformersInjector. The
 * static provide method holds this construction-then-injection order, so every caller creates a
 * fresh, fully injected instance. Nothing is cached between calls.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardServiceFactory
implements Factory<CardUseCase> {
    public final Provider<ChannelNewsPresenter> apiProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    /**
     * The two Scheduler providers share a type, so only their position (IO second, main third)
     * tells them apart.
     */
    public CardServiceFactory(Provider<ChannelNewsPresenter> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> provider4) {
        this.apiProvider = provider;
        this.ioSchedulerProvider = provider2;
        this.mainSchedulerProvider = provider3;
        this.transformersProvider = provider4;
    }

    public static CardServiceFactory create(Provider<ChannelNewsPresenter> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> provider4) {
        return new CardServiceFactory(provider, provider2, provider3, provider4);
    }

    public static CardUseCase provide(Provider<ChannelNewsPresenter> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> provider4) {
        // Constructor receives the API source, IO scheduler and main scheduler positionally,
        // matching the field order above.
        CardUseCase cardUseCase = new CardUseCase(provider.get(), provider2.get(), provider3.get());
        // Transformers are set only after the constructor returns, so they cannot be used during
        // construction.
        MpTransformersInjector.injectTransformers(cardUseCase, provider4.get());
        return cardUseCase;
    }

    @Override
    public CardUseCase get() {
        // Every get() yields a new CardUseCase built from freshly resolved providers.
        return CardServiceFactory.provide(this.apiProvider, this.ioSchedulerProvider, this.mainSchedulerProvider, this.transformersProvider);
    }
}
