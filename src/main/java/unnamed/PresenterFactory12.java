package unnamed;

import io.reactivex.Scheduler;

/**
 * get() builds a new LikeUseCase on every call and resolves all three providers each time.
 */
public final class PresenterFactory12 implements TypedProvider<LikeUseCase> {
  public final nv6<XimaFavoriteListSource> dataSourceProvider;

  public final nv6<Scheduler> ioSchedulerProvider;

  public final nv6<Scheduler> mainSchedulerProvider;

  public PresenterFactory12(
      nv6<XimaFavoriteListSource> dataSourceProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public LikeUseCase get() {
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static PresenterFactory12 create(
      nv6<XimaFavoriteListSource> dataSourceProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {
    return new PresenterFactory12(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static LikeUseCase newInstance(
      nv6<XimaFavoriteListSource> dataSourceProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {
    // The providers are read in the order data source, io scheduler, main scheduler.
    return new LikeUseCase(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
