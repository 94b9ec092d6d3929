/*
 * Provides the card list presenter for dependency injection. get pulls a data source and two
 * schedulers from their providers on every call and hands them to the module's
 * createSecondaryPresenter. The static overloads accept either providers or ready values. The
 * value-taking overload rejects a null presenter with the message shown.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardProviderFactory implements TypedProvider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> {
  public final NewsListModule2 module;
  public final Provider<CardDataSource> workerProvider;
  public final Provider<Scheduler> schedulerProvider;
  public final Provider<Scheduler> observerSchedulerProvider;

  public CardProviderFactory(NewsListModule2 module, Provider<CardDataSource> workerProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observerSchedulerProvider) {
    this.module = module;
    this.workerProvider = workerProvider;
    this.schedulerProvider = schedulerProvider;
    this.observerSchedulerProvider = observerSchedulerProvider;
  }

  public static CardProviderFactory create(NewsListModule2 module, Provider<CardDataSource> workerProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observerSchedulerProvider) {
    return new CardProviderFactory(module, workerProvider, schedulerProvider, observerSchedulerProvider);
  }

  public static BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> provideCardPresenter(NewsListModule2 instance, CardDataSource worker, Scheduler scheduler, Scheduler observerScheduler) {
    BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> presenter = instance.createSecondaryPresenter(worker, scheduler, observerScheduler);
    Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Resolves each provider once per call, so a provider that creates new instances gives fresh
   * dependencies to every presenter requested.
   */
  public static BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> provideCardPresenter(NewsListModule2 instance, Provider<CardDataSource> workerProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observerSchedulerProvider) {
    return provideCardPresenter(instance, workerProvider.get(), schedulerProvider.get(), observerSchedulerProvider.get());
  }

  /**
   * Delegates with the stored module and providers, so every call goes back to
   * createSecondaryPresenter; whether that returns a shared presenter depends on the module.
   */
  @Override
  public BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> get() {
    return provideCardPresenter(module, workerProvider, schedulerProvider, observerSchedulerProvider);
  }
}
