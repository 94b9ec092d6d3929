/*
 * Builds CardTransformPresenter instances from javax.inject providers. A CardListConfig and two
 * schedulers go to the constructor, and the transformer set is applied afterwards through
 * CardTransformPresenter_MembersInjector. get delegates to the static provideInstance, so each
 * call asks every provider again and returns a new presenter. create is a static alternative to
 * the constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformPresenter_Factory implements TypedProvider<CardTransformPresenter> {

  /**
   * Supplies the CardListConfig passed as the presenter's first constructor argument.
   */
  public final Provider<CardListConfig> presenterProvider;
  /**
   * Both scheduler providers have the same type, so swapping them would go unnoticed by the
   * compiler and swap the presenter's two scheduler arguments.
   */
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public CardTransformPresenter_Factory(
      Provider<CardListConfig> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static CardTransformPresenter_Factory create(
      Provider<CardListConfig> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new CardTransformPresenter_Factory(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardTransformPresenter provideInstance(
      Provider<CardListConfig> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    CardTransformPresenter instance = new CardTransformPresenter(presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformers are injected only after construction, so the constructor cannot see them.
    CardTransformPresenter_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  @Override
  public CardTransformPresenter get() {
    // There is no caching: two calls to get yield two separate presenters.
    return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
