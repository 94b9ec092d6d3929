package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the profile page's AddToBlacklistUseCase (ApplicationComponentImpl, injected into
 * ProfilePagePresenter): the use case that blocks a user, on the component's schedulers.
 */
public final class AddToBlacklistUseCase_Factory implements TypedProvider<AddToBlacklistUseCase> {
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public AddToBlacklistUseCase_Factory(nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public AddToBlacklistUseCase get() {
        return provideInstance(ioSchedulerProvider, uiSchedulerProvider);
    }

    public static AddToBlacklistUseCase provideInstance(nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new AddToBlacklistUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static AddToBlacklistUseCase_Factory create(nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new AddToBlacklistUseCase_Factory(ioSchedulerProvider, uiSchedulerProvider);
    }
}
