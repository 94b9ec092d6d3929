package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies the scheduler provider's IO scheduler for injection.
 */
public final class SchedulerFactory2 implements TypedProvider<Scheduler> {
  public final SchedulerProvider schedulerModule;

  public SchedulerFactory2(SchedulerProvider schedulerModule) {
    this.schedulerModule = schedulerModule;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(schedulerModule);
  }

  public static SchedulerFactory2 create(SchedulerProvider schedulerModule) {
    return new SchedulerFactory2(schedulerModule);
  }

  public static Scheduler provideScheduler(SchedulerProvider schedulerModule) {
    return provideSchedulerNonNull(schedulerModule);
  }

  /**
   * A null from getIoScheduler() is rejected by requireNonNull here rather than being handed to
   * injection sites.
   */
  public static Scheduler provideSchedulerNonNull(SchedulerProvider schedulerModule) {
    Scheduler scheduler = schedulerModule.getIoScheduler();
    Preconditions4.requireNonNull(
        scheduler,
        "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }
}
