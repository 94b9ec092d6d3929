/*
 * Builds CardRefreshPresenter instances for Dagger from four providers: a paged card source, an
 * I/O scheduler, a main scheduler and a set of adapter transformers. create() only wraps the
 * providers, get() delegates to newInstance(), and newInstance() resolves three providers into
 * constructor arguments before it hands the resolved transformer set to
 * CardRefreshPresenter_MembersInjector.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardRefreshPresenter_Factory implements Factory<CardRefreshPresenter> {
  /**
   * The wildcard lets a provider of any PagedItemSource subtype that yields Card pages for
   * FeedRequest and CardListAdapter output be bound here.
   */
  private final Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> dataSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<CardListAdapter, CardListAdapter>>> transformersProvider;

  public CardRefreshPresenter_Factory(Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListAdapter, CardListAdapter>>> transformersProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardRefreshPresenter get() {
    // Nothing is cached, so every get() call resolves each provider again and returns a new
    // presenter.
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * Only stores the providers; none of them is resolved until get() or newInstance() runs.
   */
  public static CardRefreshPresenter_Factory create(Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListAdapter, CardListAdapter>>> transformersProvider) {
    return new CardRefreshPresenter_Factory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardRefreshPresenter newInstance(Provider<? extends PagedItemSource<Card, FeedRequest, CardListAdapter>> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<CardListAdapter, CardListAdapter>>> transformersProvider) {
    // Transformers are set after construction through CardRefreshPresenter_MembersInjector, so the constructor
    // cannot rely on them. Changing the constructor's parameters means changing both get() and
    // create() callers' expectations.
    CardRefreshPresenter instance = new CardRefreshPresenter(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    CardRefreshPresenter_MembersInjector.setTransformers(instance, transformersProvider.get());
    return instance;
  }
}
