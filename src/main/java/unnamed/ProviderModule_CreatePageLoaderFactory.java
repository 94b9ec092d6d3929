/*
 * Dependency-injection factory for a paged card use case built from a CardListLoader4 source. It
 * stores a module and three providers. Each get resolves the source and both schedulers and asks
 * the module's createPageLoader to build the use case. create is a static constructor,
 * createCardPresenter resolves the providers, and provideCardPresenter builds the use case and
 * passes it through a non-null check before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class ProviderModule_CreatePageLoaderFactory implements TypedProvider<PagedUseCase<Card, Channel2, CardListLoader10>> {
  public final ProviderModule module;
  public final Provider<CardListLoader4> sourceProvider;
  public final Provider<Scheduler> subscribeScheduler;
  public final Provider<Scheduler> observeScheduler;

  public ProviderModule_CreatePageLoaderFactory(
          ProviderModule module,
      Provider<CardListLoader4> sourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;
  }

  @Override
  public PagedUseCase<Card, Channel2, CardListLoader10> get() {
    // No result is kept, so each call goes back to the providers and the module.
    return createCardPresenter(
            this.module, this.sourceProvider, this.subscribeScheduler, this.observeScheduler);
  }

  public static ProviderModule_CreatePageLoaderFactory create(
          ProviderModule module,
      Provider<CardListLoader4> sourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler) {
    return new ProviderModule_CreatePageLoaderFactory(
            module, sourceProvider, subscribeScheduler, observeScheduler);
  }

  public static PagedUseCase<Card, Channel2, CardListLoader10>
      createCardPresenter(
          ProviderModule module,
          Provider<CardListLoader4> sourceProvider,
          Provider<Scheduler> subscribeScheduler,
          Provider<Scheduler> observeScheduler) {
    // The providers are resolved in argument order: source, then subscribe scheduler, then observe
    // scheduler.
    return provideCardPresenter(
            module, sourceProvider.get(), subscribeScheduler.get(), observeScheduler.get());
  }

  public static PagedUseCase<Card, Channel2, CardListLoader10>
      provideCardPresenter(
          ProviderModule module,
          CardListLoader4 source,
          Scheduler subscribeScheduler,
          Scheduler observeScheduler) {
    PagedUseCase<Card, Channel2, CardListLoader10> presenter =
            module.createPageLoader(source, subscribeScheduler, observeScheduler);
    // A null from createPageLoader goes through this check with the message shown.
    Preconditions4.requireNonNull(presenter,
        "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
