/*
 * Builds a BaseCardInteractor from three providers, a CardListManager and two Scheduler instances,
 * which are fetched afresh on every get.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class SubscribePresenterFactory implements TypedProvider<BaseCardInteractor> {
   public final Provider<CardListManager> sourceProvider;
   public final Provider<Scheduler> subscribeSchedulerProvider;
   public final Provider<Scheduler> observeSchedulerProvider;

   /**
    * Stores the providers only; nothing is resolved until get.
    */
   public SubscribePresenterFactory(Provider<CardListManager> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
      this.sourceProvider = sourceProvider;
      this.subscribeSchedulerProvider = subscribeSchedulerProvider;
      this.observeSchedulerProvider = observeSchedulerProvider;
   }

   public static SubscribePresenterFactory create(Provider<CardListManager> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
      return new SubscribePresenterFactory(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
   }

   /**
    * Calls each provider's get and constructs a new interactor every time. Both schedulers share
    * one type, so swapping their arguments still compiles but hands each scheduler to the other's
    * parameter.
    */
   public static BaseCardInteractor provideInstance(Provider<CardListManager> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
      return new BaseCardInteractor(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
   }

   @Override
   public BaseCardInteractor get() {
      return provideInstance(this.sourceProvider, this.subscribeSchedulerProvider, this.observeSchedulerProvider);
   }
}
