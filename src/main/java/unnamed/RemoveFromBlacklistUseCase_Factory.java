package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the profile page's RemoveFromBlacklistUseCase (ApplicationComponentImpl, injected into
 * ProfilePagePresenter): the use case that unblocks a user, on the component's schedulers.
 */
public final class RemoveFromBlacklistUseCase_Factory implements TypedProvider<RemoveFromBlacklistUseCase> {
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public RemoveFromBlacklistUseCase_Factory(nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public RemoveFromBlacklistUseCase get() {
        return provideInstance(ioSchedulerProvider, uiSchedulerProvider);
    }

    public static RemoveFromBlacklistUseCase provideInstance(nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new RemoveFromBlacklistUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static RemoveFromBlacklistUseCase_Factory create(nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new RemoveFromBlacklistUseCase_Factory(ioSchedulerProvider, uiSchedulerProvider);
    }
}
