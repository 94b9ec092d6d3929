package unnamed;

/**
 * Dagger factory (XimaRankComponent): the rank list id, read from the rank page's MediaShareParams
 * module (the int the fragment puts there; XimaRankPresenter takes it as its request position).
 */
public final class PageSizeModule_ProvidePageSizeFactory implements TypedProvider<Integer> {
    public final MediaShareParams module;

    public PageSizeModule_ProvidePageSizeFactory(MediaShareParams module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        return provideInstance(module);
    }

    public static Integer provideInstance(MediaShareParams module) {
        return Preconditions4.requireNonNull(module.getSourceType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PageSizeModule_ProvidePageSizeFactory create(MediaShareParams module) {
        return new PageSizeModule_ProvidePageSizeFactory(module);
    }
}
