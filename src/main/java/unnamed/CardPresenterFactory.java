/*
 * Supplies CardListTransformers objects on demand. The constructor stores four providers. Each get
 * call builds a new object from the loader and the two schedulers, then sets its transformer set
 * through the members injector, so the instance is complete only after both steps.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardPresenterFactory implements TypedProvider<CardListTransformers> {
  public final Provider<CardListLoader7> dataSourceProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public CardPresenterFactory(Provider<CardListLoader7> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardListTransformers get() {
    // Delegates to newInstance, so every call returns a separate object and asks each provider
    // again.
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static CardPresenterFactory create(Provider<CardListLoader7> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new CardPresenterFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardListTransformers newInstance(Provider<CardListLoader7> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    CardListTransformers instance = new CardListTransformers(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformer set is injected after construction, so code running in the constructor
    // cannot see it yet.
    CardListTransformers_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
