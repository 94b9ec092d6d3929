/*
 * Provider that builds a new CardTransformerModule on every get() from four stored Providers.
 * newInstance resolves the repository and both schedulers for the constructor, then passes the
 * transformer set to CardTransformerModule_MembersInjector, so a module is fully populated only
 * after both steps. create is the static entry point that only wraps the providers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformerModule_Factory implements TypedProvider<CardTransformerModule> {
  /**
   * Providers are kept unresolved; get() is called on them only inside newInstance, once for each
   * module built.
   */
  public final Provider<CardListRepository3> repositoryProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> uiSchedulerProvider;
  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public CardTransformerModule_Factory(
      Provider<CardListRepository3> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static CardTransformerModule_Factory create(
      Provider<CardListRepository3> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new CardTransformerModule_Factory(
        repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
  }

  public static CardTransformerModule newInstance(Provider<CardListRepository3> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    // Constructor arguments come first; member injection has to follow because it needs an
    // existing instance.
    CardTransformerModule instance = new CardTransformerModule(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    CardTransformerModule_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  @Override
  public CardTransformerModule get() {
    // Each call builds and injects a separate module; nothing is cached here.
    return newInstance(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
  }
}
