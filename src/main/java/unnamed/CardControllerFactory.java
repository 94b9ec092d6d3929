/*
 * Dependency-injection factory for a paged card use case. It holds a module and three providers.
 * On each get it resolves a card source and two schedulers from those providers and asks the
 * module's createPageLoader to build the result. create is a static constructor,
 * createCardController resolves the providers, and provideCardController builds the use case and
 * passes it through a non-null check before returning it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardControllerFactory implements TypedProvider<PagedUseCase<Card, ChannelCardModel, NewsListRequest>> {
  public final VinePlayParams module;
  public final Provider<ChannelListFetcher> cardSourceProvider;
  public final Provider<Scheduler> subscribeScheduler;
  public final Provider<Scheduler> observeScheduler;

  public CardControllerFactory(
      VinePlayParams module,
      Provider<ChannelListFetcher> cardSourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler) {
    this.module = module;
    this.cardSourceProvider = cardSourceProvider;
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;
  }

  @Override
  public PagedUseCase<Card, ChannelCardModel, NewsListRequest> get() {
    // Nothing is cached here: every call resolves the providers again and asks the module again.
    return createCardController(module, cardSourceProvider, subscribeScheduler, observeScheduler);
  }

  public static CardControllerFactory create(
      VinePlayParams module,
      Provider<ChannelListFetcher> cardSourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler) {
    return new CardControllerFactory(
        module, cardSourceProvider, subscribeScheduler, observeScheduler);
  }

  public static PagedUseCase<Card, ChannelCardModel, NewsListRequest> createCardController(
      VinePlayParams module,
      Provider<ChannelListFetcher> cardSourceProvider,
      Provider<Scheduler> subscribeScheduler,
      Provider<Scheduler> observeScheduler) {
    // The providers are resolved in argument order: card source, then subscribe scheduler, then
    // observe scheduler.
    return provideCardController(module, cardSourceProvider.get(), subscribeScheduler.get(), observeScheduler.get());
  }

  public static PagedUseCase<Card, ChannelCardModel, NewsListRequest> provideCardController(
      VinePlayParams module,
      ChannelListFetcher cardSource,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    PagedUseCase<Card, ChannelCardModel, NewsListRequest> controller =
        module.createPageLoader(cardSource, subscribeScheduler, observeScheduler);
    // A null from createPageLoader goes through this check with the message shown instead of being
    // handed back as-is.
    Preconditions4.requireNonNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
