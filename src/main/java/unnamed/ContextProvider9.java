package unnamed;

import android.content.Context;

public final class ContextProvider9 implements TypedProvider<Context> {
    public final RawResponse module;

    public ContextProvider9(RawResponse module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provide(this.module);
    }

    public static ContextProvider9 create(RawResponse module) {
        return new ContextProvider9(module);
    }

    public static Context provide(RawResponse module) {
        return provideContext(module);
    }

    public static Context provideContext(RawResponse module) {
        return Preconditions4.requireNonNull(module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
