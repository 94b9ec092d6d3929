package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Each get() builds a new CardTransformersPresenter from the four providers.
 */
public final class ChannelPresenterFactory4 implements tt6<CardTransformersPresenter> {
  public final nv6<TalkPageDataSource> repositoryProvider;

  public final nv6<Scheduler> ioSchedulerProvider;

  public final nv6<Scheduler> mainSchedulerProvider;

  public final nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public ChannelPresenterFactory4(nv6<TalkPageDataSource> repositoryProvider,
      nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
      nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardTransformersPresenter get() {
    return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static ChannelPresenterFactory4 create(nv6<TalkPageDataSource> repositoryProvider,
      nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
      nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new ChannelPresenterFactory4(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardTransformersPresenter provideInstance(
      nv6<TalkPageDataSource> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider,
      nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    // Constructor arguments are repository, then io scheduler, then main scheduler. Keep this
    // order in line with the constructor.
    CardTransformersPresenter instance = new CardTransformersPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Transformers are injected after construction, so the presenter's constructor cannot use
    // them. Callers always receive the presenter with them set.
    TransformableCardListInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
