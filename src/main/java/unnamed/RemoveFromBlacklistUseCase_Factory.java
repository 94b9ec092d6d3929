package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the profile page's RemoveFromBlacklistUseCase (ApplicationComponentImpl, injected into
 * ProfilePagePresenter): the use case that unblocks a user, on the component's schedulers.
 */
public final class RemoveFromBlacklistUseCase_Factory implements TypedProvider<RemoveFromBlacklistUseCase> {
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public RemoveFromBlacklistUseCase_Factory(Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public RemoveFromBlacklistUseCase get() {
        return provideInstance(ioSchedulerProvider, uiSchedulerProvider);
    }

    public static RemoveFromBlacklistUseCase provideInstance(Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new RemoveFromBlacklistUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static RemoveFromBlacklistUseCase_Factory create(Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new RemoveFromBlacklistUseCase_Factory(ioSchedulerProvider, uiSchedulerProvider);
    }
}
