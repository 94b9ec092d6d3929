/*
 * Provider-style factory for LikeUseCase that holds providers for its data source and two
 * schedulers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class LikeUseCase_Factory implements TypedProvider<LikeUseCase> {
  public final Provider<XimaFavoriteListSource> dataSourceProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public LikeUseCase_Factory(
      Provider<XimaFavoriteListSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public LikeUseCase get() {
    // Each call builds a new LikeUseCase and asks all three providers again. Any sharing comes
    // from those providers, for example when they are memoized.
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static LikeUseCase_Factory create(
      Provider<XimaFavoriteListSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new LikeUseCase_Factory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static LikeUseCase newInstance(
      Provider<XimaFavoriteListSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // The static form lets callers build an instance from any three providers without creating a
    // factory.
    return new LikeUseCase(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
