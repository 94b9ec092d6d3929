/*
 * Builds IncreaseRefCountUseCase instances from three providers: a data source, an IO scheduler
 * and a main-thread scheduler. Each get() goes through newInstance, which calls every provider
 * again, so each call yields a new use case built from whatever those providers return at that
 * moment. create is a static shortcut for the constructor, and newInstance works without a factory
 * object.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class AnnotatedFactory implements TypedProvider<IncreaseRefCountUseCase> {
  public final Provider<DataSource3> dataSourceProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public AnnotatedFactory(Provider<DataSource3> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public IncreaseRefCountUseCase get() {
    return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static AnnotatedFactory create(Provider<DataSource3> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new AnnotatedFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Arguments reach the use case constructor in the order data source, IO scheduler, main
   * scheduler.
   */
  public static IncreaseRefCountUseCase newInstance(Provider<DataSource3> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new IncreaseRefCountUseCase(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
