/*
 * Builds a CardPipelineWithSchedulers from a ChannelListFetcher and two schedulers, then injects
 * the set of ItemListResult transformers into the new object. Each get() resolves all four
 * providers afresh and returns a fresh instance, while create only stores the providers and
 * resolves nothing.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardListPresenterFactory implements TypedProvider<CardPipelineWithSchedulers> {
    public final Provider<ChannelListFetcher> repoProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Transformers applied to card ItemListResult streams; they are not a constructor argument but
   * are set on the built instance afterwards.
   */
  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public CardListPresenterFactory(Provider<ChannelListFetcher> repoProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.repoProvider = repoProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardPipelineWithSchedulers get() {
    return provideCardListPresenter(repoProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardListPresenterFactory create(Provider<ChannelListFetcher> repoProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new CardListPresenterFactory(repoProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardPipelineWithSchedulers provideCardListPresenter(Provider<ChannelListFetcher> repoProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    // Arguments follow the constructor's order of fetcher, I/O scheduler, main scheduler; swapping
    // the two scheduler providers would still compile but run work on the wrong threads.
    CardPipelineWithSchedulers instance = new CardPipelineWithSchedulers(repoProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Injection must follow construction because it writes into the instance just created.
    CardPipelineWithSchedulers_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

}
