/*
 * Dagger-style factory for ImmerseCardPresenter. It holds four providers; each get() call goes
 * through the static provide method, which builds a new presenter from the model and the two
 * schedulers and then injects the transformer set.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CommentPresenterProvider implements Factory<ImmerseCardPresenter> {
  public final Provider<ChannelFeedLoader> modelProvider;
  public final Provider<Scheduler> schedulerProvider;
  public final Provider<Scheduler> workerSchedulerProvider;
  /**
   * Supplies the request transformers, which are injected after construction instead of being
   * passed to the constructor.
   */
  public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

  public CommentPresenterProvider(Provider<ChannelFeedLoader> modelProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> workerSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.workerSchedulerProvider = workerSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Static entry point that wraps the four providers without reading any of them yet.
   */
  public static CommentPresenterProvider create(Provider<ChannelFeedLoader> modelProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> workerSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    return new CommentPresenterProvider(modelProvider, schedulerProvider, workerSchedulerProvider,
        transformersProvider);
  }

  @Override
  public ImmerseCardPresenter get() {
    return provide(modelProvider, schedulerProvider, workerSchedulerProvider, transformersProvider);
  }

  public static ImmerseCardPresenter provide(Provider<ChannelFeedLoader> modelProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> workerSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    // Each provider is read once per call, in argument order: model, then scheduler, then worker
    // scheduler.
    ImmerseCardPresenter instance =
        new ImmerseCardPresenter(
            modelProvider.get(), schedulerProvider.get(), workerSchedulerProvider.get());
    // Member injection must follow construction, because it needs the finished instance; the
    // transformers provider is read only at this point.
    ImmerseCardPresenter_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
