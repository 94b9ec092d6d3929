package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public final class LocalPresenterFactory implements TypedProvider<CardPagingPresenter> {
  public final nv6<CardPagingLoader> presenterProvider;

  public final nv6<Scheduler> ioScheduler;

  public final nv6<Scheduler> mainScheduler;

  public final nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers;

  public LocalPresenterFactory(
      nv6<CardPagingLoader> presenterProvider,
      nv6<Scheduler> ioScheduler,
      nv6<Scheduler> mainScheduler,
      nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
    this.presenterProvider = presenterProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformers = transformers;
  }

  @Override
  public CardPagingPresenter get() {
    return newPresenter(presenterProvider, ioScheduler, mainScheduler, transformers);
  }

  // Equivalent to the constructor, kept as a static factory.
  public static LocalPresenterFactory create(
      nv6<CardPagingLoader> presenterProvider,
      nv6<Scheduler> ioScheduler,
      nv6<Scheduler> mainScheduler,
      nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
    return new LocalPresenterFactory(presenterProvider, ioScheduler, mainScheduler, transformers);
  }

  public static CardPagingPresenter newPresenter(nv6<CardPagingLoader> presenterProvider,
      nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler,
      nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
    // Transformers are injected after construction, so the constructor runs without them.
    CardPagingPresenter presenter =
        new CardPagingPresenter(presenterProvider.get(), ioScheduler.get(), mainScheduler.get());
    CardPagingPresenterInjector.injectTransformers(presenter, transformers.get());
    return presenter;
  }
}
