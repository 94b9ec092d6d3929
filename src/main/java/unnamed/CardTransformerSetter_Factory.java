/*
 * A Dagger factory that builds a new CardTransformerSetter on every get() call. It pulls a loader
 * and two schedulers from their providers and passes them to the constructor. It then injects the
 * transformer set through a setter before handing the instance out. The four providers are fixed
 * when the factory is built, and create() is only a static route to the same constructor.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformerSetter_Factory implements Factory<CardTransformerSetter> {
  public final Provider<FlashNewsChannelLoader> modelProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Supplies a set of transformers that each map an ItemListResult of Card to the same type; it is
   * resolved once per get() call.
   */
  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public CardTransformerSetter_Factory(Provider<FlashNewsChannelLoader> modelProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.modelProvider = modelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static CardTransformerSetter_Factory create(Provider<FlashNewsChannelLoader> modelProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new CardTransformerSetter_Factory(modelProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
  }

  public static CardTransformerSetter provideChannelPresenter(Provider<FlashNewsChannelLoader> modelProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
	  // Both schedulers have the same type, so the compiler would not catch a swap; the io
	  // scheduler must stay ahead of the ui scheduler to match the constructor.
	  CardTransformerSetter instance = new CardTransformerSetter(modelProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    // The transformers are set after construction, so the instance is only fully set up once this
    // line runs and before it is returned.
    instance.setTransformers(transformersProvider.get());
    return instance;
  }

  @Override
  public CardTransformerSetter get() {
    return provideChannelPresenter(modelProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
  }
}
