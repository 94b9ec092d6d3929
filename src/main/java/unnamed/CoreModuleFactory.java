/*
 * Provides a CardRepoHelper by calling createParams on the VinePlayParams module; get, provide and
 * provideChecked all lead to that one call, and a null helper fails the non-null precondition.
 * Each get asks the module again, with no caching in this class.
 */
package unnamed;

public final  class CoreModuleFactory implements TypedProvider<CardRepoHelper> {
    public final VinePlayParams module;

    public CoreModuleFactory(VinePlayParams module) {
        this.module = module;
    }

    @Override
    public CardRepoHelper get() {
        return provide(module);
    }

    public static CoreModuleFactory create(VinePlayParams module) {
        return new CoreModuleFactory(module);
    }

    public static CardRepoHelper provide(VinePlayParams module) {
        return provideChecked(module);
    }

    public static CardRepoHelper provideChecked(VinePlayParams module) {
        CardRepoHelper helper = module.createParams();
        Preconditions4.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return (CardRepoHelper) helper;
    }
}
