/*
 * Supplies a DislikeNewsUseCase2 by calling the stored module's createRunner with a repository and
 * two schedulers taken from providers. get goes through provideInstance, which resolves the three
 * providers, and then through provideService, which checks the result with
 * Preconditions4.requireNonNull. No result is cached, so each get() builds a new runner.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class PluginEnvironment_CreateRunnerFactory implements TypedProvider<DislikeNewsUseCase2> {
  public final PluginEnvironment module;
  public final Provider<CardListRepository2> dataSourceProvider;
  /**
   * The I/O and UI schedulers share the type Scheduler, so only their field and argument positions
   * keep them apart.
   */
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> uiSchedulerProvider;

  public PluginEnvironment_CreateRunnerFactory(
      PluginEnvironment module,
      Provider<CardListRepository2> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public DislikeNewsUseCase2 get() {
    return provideInstance(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static PluginEnvironment_CreateRunnerFactory create(
      PluginEnvironment module,
      Provider<CardListRepository2> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PluginEnvironment_CreateRunnerFactory(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static DislikeNewsUseCase2 provideInstance(
      PluginEnvironment module,
      Provider<CardListRepository2> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // The repository is resolved first, then the I/O scheduler, then the UI scheduler, on every
    // call.
    return provideService(module, dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static DislikeNewsUseCase2 provideService(
      PluginEnvironment module,
      CardListRepository2 dataSource,
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // The two schedulers are passed in the same I/O-then-UI order, and a null runner is not
    // returned unchecked.
    return Preconditions4.requireNonNull(module.createRunner(dataSource, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
