/*
 * Provider that supplies CardRepoHelper instances, either built directly with the no-argument
 * constructor or obtained from a ContextKeyHolder module's newHelper. getInstance and the
 * no-argument create share the single module-less INSTANCE, while create(module) builds a new
 * factory bound to that module.
 */
package unnamed;

public final class CardRepoHelperFactory implements TypedProvider<CardRepoHelper> {
    /**
     * The factory of the app graph, without a module: CardRepoHelper needs nothing, so it is
     * built directly.
     */
    public static final CardRepoHelperFactory INSTANCE = new CardRepoHelperFactory(null);

    public final ContextKeyHolder module;

    public CardRepoHelperFactory(ContextKeyHolder module) {
        this.module = module;
    }

    @Override
    public CardRepoHelper get() {
        // A null module, as in INSTANCE, skips proxyProvide and its null check, and each get()
        // then constructs a new helper.
        return module == null ? new CardRepoHelper() : provideInstance(module);
    }

    public static CardRepoHelperFactory getInstance() {
        return INSTANCE;
    }

    public static CardRepoHelperFactory create() {
        return INSTANCE;
    }

    public static CardRepoHelperFactory create(ContextKeyHolder module) {
        return new CardRepoHelperFactory(module);
    }

    public static CardRepoHelper provideInstance(ContextKeyHolder module) {
        return proxyProvide(module);
    }

    /**
     * Unlike get() on a module-less factory, this path needs a non-null module; passing null
     * throws NullPointerException at newHelper.
     */
    public static CardRepoHelper proxyProvide(ContextKeyHolder instance) {
        CardRepoHelper helper = instance.newHelper();
        Preconditions4.requireNonNull(helper,
                "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
