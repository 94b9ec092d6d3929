package unnamed;

import android.content.Context;

/**
 * Dagger factory of the fragment context of the Ximalaya favorites page, from its module (XimaFavoriteComponent).
 */
public final class XimaFavoriteModule_ProvideContextFactory implements TypedProvider<Context> {
    public final XimaFavoriteModule module;

    public XimaFavoriteModule_ProvideContextFactory(XimaFavoriteModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(XimaFavoriteModule module) {
        return module.provideContext();
    }

    public static XimaFavoriteModule_ProvideContextFactory create(XimaFavoriteModule module) {
        return new XimaFavoriteModule_ProvideContextFactory(module);
    }
}
