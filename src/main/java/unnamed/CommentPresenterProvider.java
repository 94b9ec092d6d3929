package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new ImmerseCardPresenter on every get() and then adds the transformer set.
 */
public final class CommentPresenterProvider implements Factory2<ImmerseCardPresenter> {
  public final nv6<ChannelFeedLoader> modelProvider;
  public final nv6<Scheduler> schedulerProvider;
  public final nv6<Scheduler> workerSchedulerProvider;
  public final nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

  public CommentPresenterProvider(nv6<ChannelFeedLoader> modelProvider,
      nv6<Scheduler> schedulerProvider, nv6<Scheduler> workerSchedulerProvider,
      nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.workerSchedulerProvider = workerSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static CommentPresenterProvider create(nv6<ChannelFeedLoader> modelProvider,
      nv6<Scheduler> schedulerProvider, nv6<Scheduler> workerSchedulerProvider,
      nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    return new CommentPresenterProvider(modelProvider, schedulerProvider, workerSchedulerProvider,
        transformersProvider);
  }

  @Override
  public ImmerseCardPresenter get() {
    return provide(modelProvider, schedulerProvider, workerSchedulerProvider, transformersProvider);
  }

  public static ImmerseCardPresenter provide(nv6<ChannelFeedLoader> modelProvider,
      nv6<Scheduler> schedulerProvider, nv6<Scheduler> workerSchedulerProvider,
      nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    // The constructor receives model, main scheduler, then worker scheduler; swapping the two
    // scheduler providers swaps threads without a compile error.
    ImmerseCardPresenter instance =
        new ImmerseCardPresenter(
            modelProvider.get(), schedulerProvider.get(), workerSchedulerProvider.get());
    // Transformers are injected after construction, so the constructor never sees them.
    TransformerInjector6.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
