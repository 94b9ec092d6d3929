/*
 * Dagger-style factory that supplies the io Scheduler of a SchedulerProvider2. get,
 * provideScheduler and provideNonNullScheduler all end in a call to provider.ioScheduler. create
 * and getInstance only wrap the provider in a new factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SchedulerFactory4 implements Factory<Scheduler> {
  public final SchedulerProvider2 provider;

  public SchedulerFactory4(SchedulerProvider2 provider) {
    this.provider = provider;
  }

  @Override
  public Scheduler get() {
    // Nothing is cached: each get asks the provider again and returns whatever it hands back.
    return provideScheduler(provider);
  }

  public static SchedulerFactory4 create(SchedulerProvider2 provider) {
    return new SchedulerFactory4(provider);
  }

  public static Scheduler provideScheduler(SchedulerProvider2 provider) {
    return provideNonNullScheduler(provider);
  }

  /**
   * The provider's io scheduler is passed to Preconditions.checkNotNull with the message shown before it is returned.
   */
  public static Scheduler provideNonNullScheduler(SchedulerProvider2 provider) {
    Scheduler scheduler = provider.ioScheduler();
    // A null scheduler raises a NullPointerException here instead of being injected.
    Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    return scheduler;
  }

  /** Same as create. */
  public static SchedulerFactory4 getInstance(SchedulerProvider2 provider) {
    return create(provider);
  }
}
