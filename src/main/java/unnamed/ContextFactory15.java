package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Each get() builds a new adapter from whatever context the provider returns at that moment.
 */
public final class ContextFactory15 implements TypedProvider<XimaFMCategoryAdapter> {
    public final Provider<Context> contextProvider;

    public ContextFactory15(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory15 create(Provider<Context> contextProvider) {
        return new ContextFactory15(contextProvider);
    }

    public static XimaFMCategoryAdapter provide(Provider<Context> contextProvider) {
        return new XimaFMCategoryAdapter(contextProvider.get());
    }

    @Override
    public XimaFMCategoryAdapter get() {
        return provide(contextProvider);
    }
}
