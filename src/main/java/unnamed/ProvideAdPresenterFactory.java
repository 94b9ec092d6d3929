/*
 * get() passes the stored module and three providers to provideInstance. That call pulls one
 * PagedCardListSource and the io and main Schedulers from them and hands those to the module's
 * provideAdPresenter. The result goes through a non-null check before it is returned.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Factory for the ChannelListUseCase built by ProfileModule.provideAdPresenter. get() resolves
 * all three providers again on every call, so scoping comes only from the providers.
 */
public final class ProvideAdPresenterFactory implements TypedProvider<ChannelListUseCase> {
    /**
     * Held for the factory's lifetime and not checked here; a null provider fails on the first
     * get().
     */
    public final ProfileModule module;
    public final Provider<PagedCardListSource> pcProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ProvideAdPresenterFactory(ProfileModule module, Provider<PagedCardListSource> pcProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.pcProvider = pcProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public ChannelListUseCase get() {
        return provideInstance(module, pcProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * Builds a new factory on every call; there is no shared instance.
     */
    public static ProvideAdPresenterFactory create(ProfileModule module, Provider<PagedCardListSource> pcProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ProvideAdPresenterFactory(module, pcProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * Each provider is resolved once per call, in the order source, io scheduler, main scheduler,
     * before the module is called.
     */
    public static ChannelListUseCase provideInstance(ProfileModule module, Provider<PagedCardListSource> pcProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return provideAdPresenter(module, pcProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static ChannelListUseCase provideAdPresenter(ProfileModule instance, PagedCardListSource pcProvider, Scheduler ioScheduler, Scheduler mainScheduler) {
        ChannelListUseCase useCase = instance.provideAdPresenter(pcProvider, ioScheduler, mainScheduler);
        // A null result from the module is rejected here with the given message instead of being
        // handed to the caller.
        Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }
}
