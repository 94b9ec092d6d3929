package unnamed;

import io.reactivex.Scheduler;

/**
 * Provider that builds a SchedulerUseCase from three other providers.
 */
public final class SchedulerUseCaseFactory implements TypedProvider<SchedulerUseCase> {
  public final nv6<CardListRepository> sourceProvider;

  public final nv6<Scheduler> ioSchedulerProvider;

  public final nv6<Scheduler> mainSchedulerProvider;

  public SchedulerUseCaseFactory(
      nv6<CardListRepository> sourceProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public SchedulerUseCase get() {
    // Builds a new instance on every call; nothing is cached here.
    return provideInstance(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Calls get() on each provider once, so each one's own scoping decides whether its value is
   * shared.
   */
  public static SchedulerUseCase provideInstance(
      nv6<CardListRepository> sourceProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {
    return new SchedulerUseCase(
        sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static SchedulerUseCaseFactory create(
      nv6<CardListRepository> sourceProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {
    return new SchedulerUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
