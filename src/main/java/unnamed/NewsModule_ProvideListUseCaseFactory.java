/*
 * Supplies UserFriendListUseCase by passing the injected module an IO scheduler and a main
 * scheduler. Both schedulers are pulled from their providers on every get(). Whatever the module
 * returns is passed through a non-null requirement before it is handed back. The static create and
 * provideInstance methods let callers build the factory, or the use case, without an existing
 * factory instance.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NewsModule_ProvideListUseCaseFactory implements TypedProvider<UserFriendListUseCase> {
    public final NewsModule module;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public NewsModule_ProvideListUseCaseFactory(NewsModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public UserFriendListUseCase get() {
        return provideInstance(module, ioScheduler, mainScheduler);
    }

    public static UserFriendListUseCase provideInstance(NewsModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // The schedulers are resolved when this is called, IO first and then main, and not when
        // the factory is constructed.
        return provideValue(module, ioScheduler.get(), mainScheduler.get());
    }

    public static UserFriendListUseCase provideValue(NewsModule module, Scheduler ioScheduler, Scheduler mainScheduler) {
        // The module's result goes through Preconditions4.requireNonNull, with a message for a
        // null return from a non-@Nullable @Provides method.
        return Preconditions4.requireNonNull(module.provideListUseCase(ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewsModule_ProvideListUseCaseFactory create(NewsModule module, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new NewsModule_ProvideListUseCaseFactory(module, ioScheduler, mainScheduler);
    }
}
