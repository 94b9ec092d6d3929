/*
 * Builds a CardTransformerHost for dependency injection from four providers. Each get() resolves
 * the providers and constructs a new host from the PresenterConfig and the two schedulers. Only
 * after that does it hand the host the set of card-list transformers through
 * CardTransformersInjector. create makes the factory statically, and provideInstance performs the
 * same build without a factory instance.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformerHost_Factory implements TypedProvider<CardTransformerHost> {
  public final Provider<PresenterConfig> channelRepository;

  public final Provider<Scheduler> mainScheduler;

  public final Provider<Scheduler> ioScheduler;

  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
      transformers;

  public CardTransformerHost_Factory(
      Provider<PresenterConfig> channelRepository,
      Provider<Scheduler> mainScheduler,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
          transformers) {
    this.channelRepository = channelRepository;
    this.mainScheduler = mainScheduler;
    this.ioScheduler = ioScheduler;
    this.transformers = transformers;
  }

  @Override
  public CardTransformerHost get() {
    return provideInstance(
        channelRepository,
        mainScheduler,
        ioScheduler,
        transformers);
  }

  /**
   * Equivalent to the constructor; it keeps the four providers for later get() calls.
   */
  public static CardTransformerHost_Factory create(
      Provider<PresenterConfig> channelRepository,
      Provider<Scheduler> mainScheduler,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
          transformers) {
    return new CardTransformerHost_Factory(channelRepository, mainScheduler, ioScheduler, transformers);
  }

  public static CardTransformerHost provideInstance(
      Provider<PresenterConfig> channelRepository,
      Provider<Scheduler> mainScheduler,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
          transformers) {
    CardTransformerHost host =
        new CardTransformerHost(
            channelRepository.get(),
            mainScheduler.get(),
            ioScheduler.get());
    // The transformers arrive only after construction, so code running in the CardTransformerHost
    // constructor sees none of them.
    CardTransformersInjector.injectTransformers(host, transformers.get());
    return host;
  }
}
