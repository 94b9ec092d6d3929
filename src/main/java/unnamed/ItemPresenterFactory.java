/*
 * Provider that assembles a Repository from a paged card source and an I/O and a main Scheduler,
 * then injects a set of ObservableTransformers into it. Every get builds a new Repository and
 * pulls each provider once.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ItemPresenterFactory implements TypedProvider<Repository> {
  /**
   * Wildcard-typed, so any PagedItemSource subtype over Card, FeedRequest and CardListAdapter can
   * be supplied.
   */
  public final Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> repositoryProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  public final Provider<Set<ObservableTransformer<CardListAdapter,CardListAdapter>>> transformersProvider;

  public ItemPresenterFactory(Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardListAdapter,CardListAdapter>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static ItemPresenterFactory create(Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardListAdapter,CardListAdapter>>> transformersProvider) {
    return new ItemPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * Construction and injection are two steps. The constructor takes the source and the schedulers,
   * and Repository_MembersInjector.injectTransformers sets the transformers afterwards. The
   * transformers are only present once injectTransformers returns.
   */
  public static Repository provideInstance(Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardListAdapter,CardListAdapter>>> transformersProvider) {
    Repository instance = new Repository(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    Repository_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Delegates to the static provideInstance, so code holding only the providers builds the same
   * object.
   */
  @Override
  public Repository get() {
    return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
