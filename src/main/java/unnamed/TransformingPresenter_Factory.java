/*
 * Injection factory for TransformingPresenter. Each get call pulls a value from every provider and
 * constructs the presenter with the fetcher and the io and main schedulers. It then injects the
 * set of request transformers through the members injector. The static create and provideInstance
 * methods build the factory or an instance without holding one.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformingPresenter_Factory implements TypedProvider<TransformingPresenter> {
  /**
   * Supplies the ListDataFetcher that becomes the presenter's first constructor argument.
   */
  public final Provider<ListDataFetcher> presenterProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  /**
   * Supplies the set of transformers applied to NewsListRequest values, injected after
   * construction.
   */
  public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
      transformersProvider;

  public TransformingPresenter_Factory(
      Provider<ListDataFetcher> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static TransformingPresenter_Factory create(
      Provider<ListDataFetcher> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    return new TransformingPresenter_Factory(
        presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static TransformingPresenter provideInstance(
      Provider<ListDataFetcher> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    // Constructor dependencies come first. The transformers are set afterwards, so they are not
    // yet present while the constructor runs.
    TransformingPresenter instance = new TransformingPresenter(
            presenterProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    TransformingPresenter_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  @Override
  public TransformingPresenter get() {
    // Nothing is cached here, so every call builds a new presenter and fetches new values from
    // each provider.
    return provideInstance(
        presenterProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
