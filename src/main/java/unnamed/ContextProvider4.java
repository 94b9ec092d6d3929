package unnamed;

import android.content.Context;

public final class ContextProvider4 implements TypedProvider<Context> {
    public final ContextTitlePair module;

    public ContextProvider4(ContextTitlePair module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextProvider4 create(ContextTitlePair module) {
        return new ContextProvider4(module);
    }

    public static Context provideContext(ContextTitlePair instance) {
        return provideContextNonNull(instance);
    }

    /**
     * Throws with this message if the module returns a null context. Nothing is cached; each get()
     * asks the module again.
     */
    public static Context provideContextNonNull(ContextTitlePair instance) {
        Context context = instance.getContext();
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
