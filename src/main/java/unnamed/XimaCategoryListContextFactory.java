package unnamed;

import android.content.Context;

/**
 * Provides the context that the category list fragment hands its component in a
 * {@link ContextTextHolder} (the text there is the category id).
 */
public final class XimaCategoryListContextFactory implements TypedProvider<Context> {
    public final ContextTextHolder module;

    public XimaCategoryListContextFactory(ContextTextHolder module) {
        this.module = module;
    }

    public static XimaCategoryListContextFactory create(ContextTextHolder module) {
        return new XimaCategoryListContextFactory(module);
    }

    @Override
    public Context get() {
        Context context = module.getContext();
        Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
