package unnamed;

import android.app.Application;

/**
 * Hands out the Application of the AppModule given to AppComponent's builder
 * (AppModule.provideApplication), read on every get(). ApiConfigFactory builds the
 * ApplicationModule from it.
 */
public final class ApplicationFactory implements TypedProvider<Application> {
    public final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideApplication(AppModule instance) {
        Application application = instance.provideApplication();
        Preconditions4.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}
