/*
 * A provider that asks NewsModule for a PairCheckUseCase on every get call. It first pulls the IO
 * and main schedulers from their providers and checks that the result is not null.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class UseCaseFactory implements TypedProvider<PairCheckUseCase> {
  public final NewsModule module;
  public final Provider<Scheduler> ioScheduler;
  public final Provider<Scheduler> mainScheduler;

  public UseCaseFactory(
      NewsModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public static UseCaseFactory create(
      NewsModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new UseCaseFactory(module, ioScheduler, mainScheduler);
  }

  public static PairCheckUseCase provideWithSuppliers(NewsModule module,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    // The scheduler providers are queried on every call, and nothing is stored, so each get builds
    // a new use case through the module.
    return provideUseCase(module, ioScheduler.get(), mainScheduler.get());
  }

  public static PairCheckUseCase provideUseCase(NewsModule instance, Scheduler ioScheduler,
      Scheduler mainScheduler) {
    PairCheckUseCase useCase = instance.provideTaskRunner(ioScheduler, mainScheduler);
    // The result goes through Preconditions4.requireNonNull with this message before it is
    // returned.
    Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }

  @Override
  public PairCheckUseCase get() {
    return provideWithSuppliers(module, ioScheduler, mainScheduler);
  }
}
