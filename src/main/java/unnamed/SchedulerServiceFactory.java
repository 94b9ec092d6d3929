/*
 * Provider of a PairCheckUseCase that a PairCheckModule builds from an IO and a UI Scheduler. Each
 * get() reads both scheduler providers again and asks the module for a use case, so it returns
 * whatever the module returns on that call. That value goes to Preconditions4.requireNonNull with
 * a message refusing null.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerServiceFactory implements TypedProvider<PairCheckUseCase> {
  public final PairCheckModule module;
  public final Provider<Scheduler> ioScheduler;
  public final Provider<Scheduler> uiScheduler;

  public SchedulerServiceFactory(PairCheckModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
    this.module = module;
    this.ioScheduler = ioScheduler;
    this.uiScheduler = uiScheduler;
  }

  @Override 
  public PairCheckUseCase get() {
    return provideInstance(module, ioScheduler, uiScheduler);
  }

  public static SchedulerServiceFactory create(PairCheckModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
    return new SchedulerServiceFactory(module, ioScheduler, uiScheduler);
  }

  public static PairCheckUseCase provideInstance(PairCheckModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
    // The IO scheduler comes first and the UI scheduler second, both here and in the module call.
    return provideService(module, ioScheduler.get(), uiScheduler.get());
  }

  public static PairCheckUseCase provideService(PairCheckModule module, Scheduler ioScheduler, Scheduler uiScheduler) {
    PairCheckUseCase useCase = module.providePairCheckUseCase(ioScheduler, uiScheduler);
    Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }
}
