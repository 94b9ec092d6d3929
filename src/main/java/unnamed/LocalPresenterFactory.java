/*
 * Supplies CardPagingPresenter instances through javax.inject Providers. On each get it builds a
 * new presenter from a loader and the IO and main schedulers, then injects the set of card-list
 * transformers into it. The constructor and create only store the four providers. newPresenter is
 * the static path that get uses, and it can also be called directly with other providers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public final class LocalPresenterFactory implements TypedProvider<CardPagingPresenter> {
  // Supplies the CardPagingLoader that newPresenter passes as the presenter's first constructor
  // argument.
  public final Provider<CardPagingLoader> presenterProvider;

  public final Provider<Scheduler> ioScheduler;

  public final Provider<Scheduler> mainScheduler;

  public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers;

  public LocalPresenterFactory(
      Provider<CardPagingLoader> presenterProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
    this.presenterProvider = presenterProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
    this.transformers = transformers;
  }

  @Override
  public CardPagingPresenter get() {
    // Each call creates a separate presenter and asks each of the four providers once, so nothing
    // is cached here.
    return newPresenter(presenterProvider, ioScheduler, mainScheduler, transformers);
  }

  public static LocalPresenterFactory create(
      Provider<CardPagingLoader> presenterProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
    return new LocalPresenterFactory(presenterProvider, ioScheduler, mainScheduler, transformers);
  }

  public static CardPagingPresenter newPresenter(Provider<CardPagingLoader> presenterProvider,
      Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler,
      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
    CardPagingPresenter presenter =
        new CardPagingPresenter(presenterProvider.get(), ioScheduler.get(), mainScheduler.get());
    // The transformers are injected after construction, so the constructor runs before the
    // presenter has any transformers.
    CardPagingPresenterInjector.injectTransformers(presenter, transformers.get());
    return presenter;
  }
}
