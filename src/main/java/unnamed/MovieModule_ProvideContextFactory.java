package unnamed;

import android.content.Context;

/**
 * Dagger factory of the Migu history page's context, from its MovieModule (MovieComponent,
 * DaggerMiguTvFragment_MovieComponent).
 */
public final class MovieModule_ProvideContextFactory implements TypedProvider<Context> {
    public final MovieModule module;

    public MovieModule_ProvideContextFactory(MovieModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(MovieModule module) {
        return module.provideContext();
    }

    public static MovieModule_ProvideContextFactory create(MovieModule module) {
        return new MovieModule_ProvideContextFactory(module);
    }
}
