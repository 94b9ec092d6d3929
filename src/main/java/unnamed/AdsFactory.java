package unnamed;

import java.util.Set;
import javax.inject.Provider;

/**
 * Injection provider of the application's module dispatcher: every get() builds a new
 * ModuleLifecycleDispatcher over the current set of app modules. AppComponent keeps one through
 * a ScopedProvider and hands it to HipuApplication as its lifecycle delegate.
 */
public final class AdsFactory implements TypedProvider<ModuleLifecycleDispatcher> {
    public final Provider<Set<ModuleDelegate>> modulesProvider;

    public AdsFactory(Provider<Set<ModuleDelegate>> modulesProvider) {
        this.modulesProvider = modulesProvider;
    }

    public static AdsFactory create(Provider<Set<ModuleDelegate>> modulesProvider) {
        return new AdsFactory(modulesProvider);
    }

    public static ModuleLifecycleDispatcher newInstance(Provider<Set<ModuleDelegate>> modulesProvider) {
        return new ModuleLifecycleDispatcher(modulesProvider.get());
    }

    @Override
    public ModuleLifecycleDispatcher get() {
        return newInstance(modulesProvider);
    }
}
