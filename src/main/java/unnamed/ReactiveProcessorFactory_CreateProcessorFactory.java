/*
 * Provider that builds a SearchUseCase through ReactiveProcessorFactory.createProcessor from a
 * ChangeCityUseCase and two schedulers. Each get resolves all three providers at call time and
 * calls the module again. A null from the module is rejected by requireNonNull.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ReactiveProcessorFactory_CreateProcessorFactory implements TypedProvider<SearchUseCase> {

    public final ReactiveProcessorFactory module;

    public final Provider<ChangeCityUseCase> api;

    public final Provider<Scheduler> ioScheduler;

    public final Provider<Scheduler> mainScheduler;

    public ReactiveProcessorFactory_CreateProcessorFactory(ReactiveProcessorFactory module, Provider<ChangeCityUseCase> api, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.api = api;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public static ReactiveProcessorFactory_CreateProcessorFactory create(ReactiveProcessorFactory module, Provider<ChangeCityUseCase> api, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new ReactiveProcessorFactory_CreateProcessorFactory(module, api, ioScheduler, mainScheduler);
    }

    public static SearchUseCase createRepository(ReactiveProcessorFactory module, Provider<ChangeCityUseCase> api, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // The providers are read in the order api, io scheduler, main scheduler, and their values
        // go straight into provideRepository.
        return provideRepository(module, api.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static SearchUseCase provideRepository(ReactiveProcessorFactory module, ChangeCityUseCase api, Scheduler ioScheduler, Scheduler mainScheduler) {
        // Throws with this message instead of returning null to the injecting code.
        return Preconditions4.requireNonNull(module.createProcessor(api, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchUseCase get() {
        return createRepository(module, api, ioScheduler, mainScheduler);
    }
}
