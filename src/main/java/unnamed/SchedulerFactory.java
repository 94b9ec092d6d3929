/*
 * Supplies the IO scheduler of a RefreshModule, for example as the worker scheduler of a paged use
 * case. If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
 * the given message.
 */
package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SchedulerFactory implements TypedProvider<Scheduler> {
    public final RefreshModule module;

    public SchedulerFactory(RefreshModule module) {
        this.module = module;
    }

    public static SchedulerFactory create(RefreshModule module) {
        return new SchedulerFactory(module);
    }

    public static Scheduler provideScheduler(RefreshModule instance) {
        return provideNonNullScheduler(instance);
    }

    public static Scheduler provideNonNullScheduler(RefreshModule instance) {
        Scheduler scheduler = instance.getIoScheduler();
        Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }

    @Override
    public Scheduler get() {
        // Nothing is cached here, so every get asks the module again.
        return provideScheduler(module);
    }
}
