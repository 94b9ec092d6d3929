/*
 * Dagger factory that builds a CardTransformerPresenterB from four providers. get and create both
 * delegate to the static provideCardPipeline. That method asks each provider for one value,
 * constructs the presenter from the first three, and then injects the transformer set before
 * returning the presenter. Every get call therefore constructs a new presenter and calls get on
 * each provider again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardPipelinePresenterFactory implements Factory<CardTransformerPresenterB> {
    /**
     * Supplies the ChannelCardListPresenter that is passed first to the presenter's constructor.
     */
    public final Provider<ChannelCardListPresenter> repositoryProvider;
    /**
     * The two Scheduler providers share a type, so only their position in the constructor and
     * create call tells them apart; swapping them swaps the schedulers handed to the presenter.
     */
    public final Provider<Scheduler> subscribeSchedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;
    /**
     * Set of transformers over ItemListResult<Card>; it is injected after construction rather than
     * through the constructor.
     */
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public CardPipelinePresenterFactory(Provider<ChannelCardListPresenter> repositoryProvider,
                                        Provider<Scheduler> subscribeSchedulerProvider,
                                        Provider<Scheduler> observeSchedulerProvider,
                                        Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardTransformerPresenterB get() {
        return provideCardPipeline(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider,
                transformersProvider);
    }

    public static CardPipelinePresenterFactory create(Provider<ChannelCardListPresenter> repositoryProvider,
                                                      Provider<Scheduler> subscribeSchedulerProvider,
                                                      Provider<Scheduler> observeSchedulerProvider,
                                                      Provider<Set<ObservableTransformer<ItemListResult<Card>,
                                                              ItemListResult<Card>>>> transformersProvider) {
        return new CardPipelinePresenterFactory(repositoryProvider, subscribeSchedulerProvider,
                observeSchedulerProvider, transformersProvider);
    }

    public static CardTransformerPresenterB provideCardPipeline(Provider<ChannelCardListPresenter> repositoryProvider,
                                                            Provider<Scheduler> subscribeSchedulerProvider,
                                                            Provider<Scheduler> observeSchedulerProvider,
                                                            Provider<Set<ObservableTransformer<ItemListResult<Card>,
                                                                    ItemListResult<Card>>>> transformersProvider) {
        // Each provider's get runs once per call, in argument order: repository, subscribe
        // scheduler, observe scheduler.
        CardTransformerPresenterB cardPipelinePresenter = new CardTransformerPresenterB(
                repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        // Injection happens before the return, so callers of this method always receive the
        // presenter with its transformers in place.
        CardTransformerInjector.injectTransformers(cardPipelinePresenter, transformersProvider.get());
        return cardPipelinePresenter;
    }
}
