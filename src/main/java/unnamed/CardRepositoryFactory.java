/*
 * Provider that builds a new NotifyListUpdateUseCase on every get() from a CardListManager and a
 * Scheduler, each pulled from an injected Provider at that moment. The static provideInstance()
 * builds the use case without a factory instance, and create() wraps the two providers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardRepositoryFactory implements TypedProvider<NotifyListUpdateUseCase> {
  public final Provider<CardListManager> cardServiceProvider;

  public final Provider<Scheduler> schedulerProvider;

  public CardRepositoryFactory(
      Provider<CardListManager> cardServiceProvider, Provider<Scheduler> schedulerProvider) {
    this.cardServiceProvider = cardServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NotifyListUpdateUseCase get() {
   return provideInstance(cardServiceProvider, schedulerProvider);
  }

  public static NotifyListUpdateUseCase provideInstance(
      Provider<CardListManager> cardServiceProvider, Provider<Scheduler> schedulerProvider) {
    // schedulerProvider.get() is called twice, so the use case takes two scheduler arguments from
    // one provider; whether they are the same object depends on that provider.
    return new NotifyListUpdateUseCase(cardServiceProvider.get(), schedulerProvider.get(),
        schedulerProvider.get());
  }

  public static CardRepositoryFactory create(
      Provider<CardListManager> cardServiceProvider, Provider<Scheduler> schedulerProvider) {
    return new CardRepositoryFactory(cardServiceProvider, schedulerProvider);
  }
}
