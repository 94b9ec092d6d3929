package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the profile page's AddToBlacklistUseCase (ApplicationComponentImpl, injected into
 * ProfilePagePresenter): the use case that blocks a user, on the component's schedulers.
 */
public final class AddToBlacklistUseCase_Factory implements TypedProvider<AddToBlacklistUseCase> {
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public AddToBlacklistUseCase_Factory(Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public AddToBlacklistUseCase get() {
        return provideInstance(ioSchedulerProvider, uiSchedulerProvider);
    }

    public static AddToBlacklistUseCase provideInstance(Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new AddToBlacklistUseCase(ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }

    public static AddToBlacklistUseCase_Factory create(Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new AddToBlacklistUseCase_Factory(ioSchedulerProvider, uiSchedulerProvider);
    }
}
