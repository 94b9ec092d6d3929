package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

/**
 * Hands out the io scheduler of a SchedulerModule (SchedulerModule#getIoScheduler); the main
 * thread one comes from SchedulerModule_GetMainSchedulerFactory.
 */
public final class IoSchedulerFactory implements Factory<Scheduler> {
    public final SchedulerModule module;

    public IoSchedulerFactory(SchedulerModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideIoScheduler(module);
    }

    public static IoSchedulerFactory create(SchedulerModule module) {
        return new IoSchedulerFactory(module);
    }

    public static Scheduler provideIoScheduler(SchedulerModule instance) {
        return Preconditions2.checkNotNull(
                instance.getIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
