/*
 * Supplies the IO Scheduler from a SchedulerProvider module. get asks the module on every call
 * instead of storing a scheduler. The static create and provideScheduler entry points let callers
 * build the factory or fetch the scheduler directly. The module's scheduler is passed through
 * Preconditions4.requireNonNull with a message about null returns.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class SchedulerProvider_GetIoSchedulerFactory implements TypedProvider<Scheduler> {
  public final SchedulerProvider schedulerModule;

  public SchedulerProvider_GetIoSchedulerFactory(SchedulerProvider schedulerModule) {
    this.schedulerModule = schedulerModule;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(schedulerModule);
  }

  public static SchedulerProvider_GetIoSchedulerFactory create(SchedulerProvider schedulerModule) {
    return new SchedulerProvider_GetIoSchedulerFactory(schedulerModule);
  }

  public static Scheduler provideScheduler(SchedulerProvider schedulerModule) {
    return provideSchedulerNonNull(schedulerModule);
  }

  public static Scheduler provideSchedulerNonNull(SchedulerProvider schedulerModule) {
    Scheduler scheduler = schedulerModule.getIoScheduler();
    Preconditions4.requireNonNull(
        scheduler,
        "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }
}
