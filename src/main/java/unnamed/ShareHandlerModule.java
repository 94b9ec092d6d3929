package unnamed;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds a new ReleaseUseCase on every get() from three providers: the ref-counting data source,
 * the scheduler the work runs on and the one the result is delivered on. The counterpart of
 * AnnotatedFactory, which builds the IncreaseRefCountUseCase on the same source.
 */
public final class ShareHandlerModule implements TypedProvider<ReleaseUseCase> {
  public final Provider<DataSource3> dataSourceProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public ShareHandlerModule(Provider<DataSource3> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public ReleaseUseCase get() {
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static ShareHandlerModule create(Provider<DataSource3> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new ShareHandlerModule(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static ReleaseUseCase newInstance(Provider<DataSource3> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new ReleaseUseCase(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
