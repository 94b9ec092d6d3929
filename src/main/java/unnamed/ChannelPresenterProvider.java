/*
 * A dependency-injection provider that builds a new TransformerHost on each get(). It takes the
 * repository and both schedulers from their providers as constructor arguments. After construction
 * it injects the transformer set through TransformerHost_MembersInjector.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelPresenterProvider implements TypedProvider<TransformerHost> {
  public final Provider<CardListRepository3> repository;
  public final Provider<Scheduler> mainScheduler;
  public final Provider<Scheduler> ioScheduler;
  public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers;

  public ChannelPresenterProvider(Provider<CardListRepository3> repository,
      Provider<Scheduler> mainScheduler,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
    this.repository = repository;
    this.mainScheduler = mainScheduler;
    this.ioScheduler = ioScheduler;
    this.transformers = transformers;
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling them.
   */
  public static ChannelPresenterProvider create(
      Provider<CardListRepository3> repository,
      Provider<Scheduler> mainScheduler,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
          observableTransformers) {
    return new ChannelPresenterProvider(
        repository, mainScheduler, ioScheduler, observableTransformers);
  }

  public static TransformerHost provideChannelPresenter(Provider<CardListRepository3> repository,
      Provider<Scheduler> mainScheduler,
      Provider<Scheduler> ioScheduler,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers) {
    // The constructor arguments are resolved first and the transformers are injected afterwards,
    // so the host has no transformers until injectTransformers returns. Each call resolves every
    // provider again, so whether instances are shared depends on how those providers are scoped.
    TransformerHost presenter = new TransformerHost(repository.get(),
        mainScheduler.get(),
        ioScheduler.get());
    TransformerHost_MembersInjector.injectTransformers(presenter, transformers.get());
    return presenter;
  }

  /**
   * Delegates to the static builder with the stored providers, so each call returns a separately
   * built host.
   */
  @Override public TransformerHost get() {
    return provideChannelPresenter(repository, mainScheduler,
        ioScheduler, transformers);
  }
}
