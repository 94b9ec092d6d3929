/*
 * Provides a card list presenter. It pulls a card list source and the io and main schedulers from
 * their providers and passes them to AdModule.createPresenter. get, provideInstance and
 * providePresenter form one call chain, and create is a static alternative to the constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ComicBoardPresenterFactory  implements TypedProvider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>>{
  public final AdModule module;
  public final Provider<CardListSource> presenterProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;

  public ComicBoardPresenterFactory(
      AdModule module,
      Provider<CardListSource> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> get() {
    // Nothing is cached here: every get call resolves the three providers again and calls
    // createPresenter again, so any single-instance scoping has to wrap this factory.
    return provideInstance(module, presenterProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> provideInstance(
      AdModule module,
      Provider<CardListSource> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // The providers are resolved in argument order: first the source, then the io scheduler, then
    // the main scheduler.
    return providePresenter(module, presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static ComicBoardPresenterFactory create(
      AdModule module,
      Provider<CardListSource> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ComicBoardPresenterFactory(module, presenterProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> providePresenter(
      AdModule instance, CardListSource presenterSource, Scheduler ioScheduler, Scheduler mainScheduler) {
    BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> presenter =
        instance.createPresenter(presenterSource, ioScheduler, mainScheduler);
    // The module's result is checked against null here before it is returned, with the message
    // naming the non-nullable provides rule.
    Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
