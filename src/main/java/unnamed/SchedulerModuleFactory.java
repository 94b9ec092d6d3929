/*
 * Dagger factory that provides a Scheduler from a SchedulerProvider module. get(),
 * provideScheduler and proxyProvideScheduler all end in the module's getMainScheduler(), so this
 * factory only ever yields the main scheduler.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class SchedulerModuleFactory implements Factory<Scheduler> {
  private final SchedulerProvider module;

  public SchedulerModuleFactory(SchedulerProvider module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module);
  }

  public static SchedulerModuleFactory create(SchedulerProvider module) {
    return new SchedulerModuleFactory(module);
  }

  public static Scheduler provideScheduler(SchedulerProvider instance) {
    return proxyProvideScheduler(instance);
  }

  public static Scheduler proxyProvideScheduler(SchedulerProvider instance) {
    // The module is asked again on every call, and its result goes through
    // Preconditions2.checkNotNull with a fixed message before it is returned.
    Scheduler scheduler = instance.getMainScheduler();
    Preconditions2.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }
}
