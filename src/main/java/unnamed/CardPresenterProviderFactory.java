/*
 * Supplies a paged card use case built by the module's createPrimaryPresenter. get passes the
 * stored providers to provideInstance, which pulls a data source and the IO and main schedulers
 * from them and hands them to proxyProvide. proxyProvide rejects a null result through
 * Preconditions4. Nothing is cached, so every get asks the providers and the module again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardPresenterProviderFactory implements TypedProvider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> {
  public final NewsListModule2 module;
  public final Provider<CardDataSource> cardProvider;
  public final Provider<Scheduler> ioScheduler;
  public final Provider<Scheduler> mainScheduler;

  public CardPresenterProviderFactory(NewsListModule2 module,
      Provider<CardDataSource> cardProvider, Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.cardProvider = cardProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public static CardPresenterProviderFactory create(NewsListModule2 module,
      Provider<CardDataSource> cardProvider, Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new CardPresenterProviderFactory(module, cardProvider, ioScheduler, mainScheduler);
  }

  public static PagedUseCase<Card, BaseCardData, PagedItemList<Card>> provideInstance(
      NewsListModule2 module, Provider<CardDataSource> cardProvider, Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    // The providers are resolved on every call rather than once at construction.
    return proxyProvide(module, cardProvider.get(), ioScheduler.get(), mainScheduler.get());
  }

  public static PagedUseCase<Card, BaseCardData, PagedItemList<Card>> proxyProvide(
      NewsListModule2 module, CardDataSource card, Scheduler ioScheduler, Scheduler mainScheduler) {
    PagedUseCase<Card, BaseCardData, PagedItemList<Card>> presenter = module.createPrimaryPresenter(card, ioScheduler, mainScheduler);
    // A null from the module fails here with this message instead of being returned.
    Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public PagedUseCase<Card, BaseCardData, PagedItemList<Card>> get() {
    return provideInstance(module, cardProvider, ioScheduler, mainScheduler);
  }
}
