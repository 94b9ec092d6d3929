package unnamed;

/**
 * Dagger factory of the Migu favorites' list id: the name the page gives its PluginEnvironment
 * ("video_album", "tvstation"), which MiguFavoritePresenter keys its requests with.
 */
public final class PluginEnvironment_ProvideNameFactory implements TypedProvider<String> {
    public final PluginEnvironment module;

    public PluginEnvironment_ProvideNameFactory(PluginEnvironment module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(module);
    }

    public static String provideInstance(PluginEnvironment module) {
        return module.getName();
    }

    public static PluginEnvironment_ProvideNameFactory create(PluginEnvironment module) {
        return new PluginEnvironment_ProvideNameFactory(module);
    }
}
