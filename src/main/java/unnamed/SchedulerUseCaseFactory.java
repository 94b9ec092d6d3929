/*
 * Factory that builds a new SchedulerUseCase on each get() call, using a repository and two
 * schedulers taken from the stored providers. provideInstance does the work and is static, so it
 * can be called with any providers. create is a static shortcut for the constructor. Every call
 * asks each provider for a value again; whether those values are shared depends on the providers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerUseCaseFactory implements TypedProvider<SchedulerUseCase> {
  public final Provider<CardListRepository> sourceProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public SchedulerUseCaseFactory(
      Provider<CardListRepository> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public SchedulerUseCase get() {
    return provideInstance(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static SchedulerUseCase provideInstance(
      Provider<CardListRepository> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Arguments are passed in the order source, IO scheduler, main scheduler, matching the
    // constructor's parameters.
    return new SchedulerUseCase(
        sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static SchedulerUseCaseFactory create(
      Provider<CardListRepository> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new SchedulerUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
