package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Provider that builds a new CardTransformerHost on every get(), reading each dependency from its
 * provider at that moment.
 */
public final class FeedPresenterFactory2 implements TypedProvider<CardTransformerHost> {
  public final nv6<PresenterConfig> channelRepository;

  public final nv6<Scheduler> mainScheduler;

  public final nv6<Scheduler> ioScheduler;

  public final nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
      transformers;

  public FeedPresenterFactory2(
      nv6<PresenterConfig> channelRepository,
      nv6<Scheduler> mainScheduler,
      nv6<Scheduler> ioScheduler,
      nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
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

  public static FeedPresenterFactory2 create(
      nv6<PresenterConfig> channelRepository,
      nv6<Scheduler> mainScheduler,
      nv6<Scheduler> ioScheduler,
      nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
          transformers) {
    return new FeedPresenterFactory2(channelRepository, mainScheduler, ioScheduler, transformers);
  }

  /**
   * The host is built from the config and both schedulers first. The transformer set is injected
   * afterwards, so the constructor runs without the transformers.
   */
  public static CardTransformerHost provideInstance(
      nv6<PresenterConfig> channelRepository,
      nv6<Scheduler> mainScheduler,
      nv6<Scheduler> ioScheduler,
      nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>>
          transformers) {
    CardTransformerHost host =
        new CardTransformerHost(
            channelRepository.get(),
            mainScheduler.get(),
            ioScheduler.get());
    CardTransformersInjector.injectTransformers(host, transformers.get());
    return host;
  }
}
