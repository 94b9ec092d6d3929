package unnamed;

public final class ModuleProvider2 implements TypedProvider<PresenterParams> {

    public final ArgSource module;

    public ModuleProvider2(ArgSource module) {
        this.module = module;
    }

    public static ModuleProvider2 create(ArgSource module) {
        return new ModuleProvider2(module);
    }

    public static PresenterParams provideDelegate(ArgSource instance) {
        return provideNonNull(instance);
    }

    public static PresenterParams provideNonNull(ArgSource instance) {
        PresenterParams params = instance.providePresenterParams();
        Preconditions4.requireNonNull(params, "Cannot return null from a non-@Nullable @Provides method");
        return params;
    }

    @Override
    public PresenterParams get() {
        return provideDelegate(module);
    }
}
