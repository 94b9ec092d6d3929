/*
 * Provider that builds a new AppModuleInitializer on every get call, passing it a LoginPresenter4
 * taken from the injected provider at that moment.
 */
package unnamed;

import javax.inject.Provider;

public final class ManagerFactory implements TypedProvider<AppModuleInitializer> {
    public final Provider<LoginPresenter4> provider;

    public ManagerFactory(Provider<LoginPresenter4> provider) {
        this.provider = provider;
    }

    public static ManagerFactory create(Provider<LoginPresenter4> provider) {
        return new ManagerFactory(provider);
    }

    /**
     * The provider is queried on each call, so each initializer receives whatever it returns then.
     */
    public static AppModuleInitializer newInstance(Provider<LoginPresenter4> provider) {
        return new AppModuleInitializer(provider.get());
    }

    @Override
    public AppModuleInitializer get() {
        return newInstance(provider);
    }
}
