/*
 * Dagger factory for the main-thread Scheduler of SchedulerProvider2. Each get() calls
 * mainThreadScheduler on the module anew, and a null result fails at once with a
 * NullPointerException instead of reaching injected code.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SchedulerFactory5 implements Factory<Scheduler> {
    public final SchedulerProvider2 module;

    public SchedulerFactory5(SchedulerProvider2 module) {
        this.module = module;
    }

    public static SchedulerFactory5 create(SchedulerProvider2 module) {
        return new SchedulerFactory5(module);
    }

    public static Scheduler provideInstance(SchedulerProvider2 module) {
        return provideSchedulerNonNull(module);
    }

    /**
     * Usable without a factory instance; the module is queried on every call, with no caching.
     */
    public static Scheduler provideSchedulerNonNull(SchedulerProvider2 instance) {
        Scheduler scheduler = instance.mainThreadScheduler();
        Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return scheduler;
    }


    @Override
    public Scheduler get() {
        return provideInstance(module);
    }

    /** Same as create. */
    public static SchedulerFactory5 getInstance(SchedulerProvider2 module) {
        return create(module);
    }
}
