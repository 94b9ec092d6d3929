/*
 * Builds a new TransformingPresenter2 on every get, passing the current values of a data source
 * provider and two scheduler providers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class TransformingPresenter2Factory implements TypedProvider<TransformingPresenter2> {
  public final Provider<ArticleListSource> dataSourceProvider;

  /**
   * The io and main scheduler providers share one type, so only argument order keeps them apart;
   * swapping them at create passes the schedulers reversed.
   */
  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public TransformingPresenter2Factory(
      Provider<ArticleListSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static TransformingPresenter2Factory create(Provider<ArticleListSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new TransformingPresenter2Factory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformingPresenter2 provideInstance(
      Provider<ArticleListSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Arguments go to the presenter constructor in the order data source, io scheduler, main
    // scheduler.
    return new TransformingPresenter2(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  @Override
  public TransformingPresenter2 get() {
    return provideInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
