package unnamed;

/**
 * Dagger factory (XimaRankComponent): the rank kind (XimaRankPresenter's rank key), read from
 * the rank page's MediaShareParams module (its title).
 */
public final class RankTypeModule_ProvideRankTypeFactory implements TypedProvider<String> {
    public final MediaShareParams module;

    public RankTypeModule_ProvideRankTypeFactory(MediaShareParams module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(module);
    }

    public static String provideInstance(MediaShareParams module) {
        return Preconditions4.requireNonNull(module.getTitle(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RankTypeModule_ProvideRankTypeFactory create(MediaShareParams module) {
        return new RankTypeModule_ProvideRankTypeFactory(module);
    }
}
