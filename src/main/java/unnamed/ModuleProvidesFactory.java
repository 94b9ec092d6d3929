/*
 * Dagger-style factory that supplies FollowFriendsUseCase2 from a ProviderModule. get() passes its
 * providers to a static overload, which draws a value from each of them and then asks the module
 * for a use case built on the two schedulers. The result goes through
 * Preconditions4.requireNonNull with the @Provides null message before it is returned. A second
 * create overload wraps a NewsModule in the same way for FollowFriendsUseCase.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ModuleProvidesFactory implements TypedProvider<FollowFriendsUseCase2> {

    public final ProviderModule module;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<PresenterParams> dataSourceProvider;

    public ModuleProvidesFactory(
            ProviderModule module,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<PresenterParams> dataSourceProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    /**
     * Nothing is cached: every call draws new scheduler values and asks the module for a new use
     * case.
     */
    @Override
    public FollowFriendsUseCase2 get() {
        return provideFollowFriendsUseCase(
        		module,
        		schedulerProvider,
        		mainSchedulerProvider,
        		dataSourceProvider);
    }

    public static ModuleProvidesFactory create(
            ProviderModule module,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<PresenterParams> dataSourceProvider) {
        return new ModuleProvidesFactory(module, schedulerProvider, mainSchedulerProvider, dataSourceProvider);
    }

    public static FollowFriendsUseCase2 provideFollowFriendsUseCase(
            ProviderModule module,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<PresenterParams> dataSourceProvider) {
        // Each provider's get() runs here, once per request, in the order listed.
        return provideFollowFriendsUseCase(
        		module,
        		schedulerProvider.get(),
        		mainSchedulerProvider.get(),
        		dataSourceProvider.get());
    }

    public static FollowFriendsUseCase2 provideFollowFriendsUseCase(
            ProviderModule instance,
            Scheduler scheduler,
            Scheduler mainScheduler,
            PresenterParams dataSource) {
        FollowFriendsUseCase2 useCase = instance.provideFollowFriendsUseCase(scheduler, mainScheduler);
        Preconditions4.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }


    /**
     * The form the profile graphs use: the follow-friends use case of their NewsModule, on the io
     * and main schedulers drawn at each get().
     */
    public static TypedProvider<FollowFriendsUseCase> create(final NewsModule module, final Provider<Scheduler> schedulerProvider,
                                                             final Provider<Scheduler> mainSchedulerProvider) {
        return new TypedProvider<FollowFriendsUseCase>() {
            @Override
            public FollowFriendsUseCase get() {
                // The value that Preconditions4.requireNonNull returns is the provider's result,
                // and the schedulers are drawn again on every get().
                return Preconditions4.requireNonNull(module.provideDetailUseCase(schedulerProvider.get(), mainSchedulerProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
    }
}
