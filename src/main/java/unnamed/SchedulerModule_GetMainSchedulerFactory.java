/*
 * Dagger factory for the Scheduler that SchedulerModule.getMainScheduler returns. get,
 * provideMainScheduler and proxyMainScheduler each forward one step down to the module, so every
 * path ends in the same Preconditions2 null check.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

@SuppressWarnings("unchecked")
public final class SchedulerModule_GetMainSchedulerFactory implements Factory<Scheduler> {
    /**
     * Held without a check; a null module shows up only when get() calls into it.
     */
    public final SchedulerModule module;

    public SchedulerModule_GetMainSchedulerFactory(SchedulerModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideMainScheduler(module);
    }

    public static SchedulerModule_GetMainSchedulerFactory create(SchedulerModule module) {
        return new SchedulerModule_GetMainSchedulerFactory(module);
    }

    public static Scheduler provideMainScheduler(SchedulerModule instance) {
        return proxyMainScheduler(instance);
    }

    /** Proxies {@link SchedulerModule#getMainScheduler()}. */
    public static Scheduler proxyMainScheduler(SchedulerModule instance) {
        // The module is asked on every call, and a null result is passed to Preconditions2 with
        // the standard @Provides message instead of being handed out.
        return Preconditions2.checkNotNull(
                instance.getMainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
