package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

/**
 * Dagger factory of the comic detail page's main-thread scheduler, read from its RefreshModule.
 */
public final class RefreshModuleMainSchedulerFactory implements Factory<Scheduler> {
    public final RefreshModule module;

    public RefreshModuleMainSchedulerFactory(RefreshModule module) {
        this.module = module;
    }

    public static RefreshModuleMainSchedulerFactory create(RefreshModule module) {
        return new RefreshModuleMainSchedulerFactory(module);
    }

    @Override
    public Scheduler get() {
        return module.getMainScheduler();
    }
}
