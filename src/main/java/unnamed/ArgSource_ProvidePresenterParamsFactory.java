/*
 * Adapts an ArgSource module into a TypedProvider of PresenterParams. get sends the stored module
 * through provideDelegate to provideNonNull, which calls providePresenterParams and checks the
 * result for null before returning it.
 */
package unnamed;

public final class ArgSource_ProvidePresenterParamsFactory implements TypedProvider<PresenterParams> {

    public final ArgSource module;

    public ArgSource_ProvidePresenterParamsFactory(ArgSource module) {
        this.module = module;
    }

    public static ArgSource_ProvidePresenterParamsFactory create(ArgSource module) {
        return new ArgSource_ProvidePresenterParamsFactory(module);
    }

    public static PresenterParams provideDelegate(ArgSource instance) {
        return provideNonNull(instance);
    }

    public static PresenterParams provideNonNull(ArgSource instance) {
        PresenterParams params = instance.providePresenterParams();
        // The module's result is passed through a non-null check before it is returned; the
        // message names the non-@Nullable @Provides rule that the module method is held to.
        Preconditions4.requireNonNull(params, "Cannot return null from a non-@Nullable @Provides method");
        return params;
    }

    @Override
    public PresenterParams get() {
        return provideDelegate(module);
    }
}
