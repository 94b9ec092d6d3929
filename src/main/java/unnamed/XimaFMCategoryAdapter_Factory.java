/*
 * Provider that creates a new XimaFMCategoryAdapter on each get from the Context returned by
 * contextProvider. create and the static provide do the same without calling the constructor or
 * needing an instance.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class XimaFMCategoryAdapter_Factory implements TypedProvider<XimaFMCategoryAdapter> {
    public final Provider<Context> contextProvider;

    public XimaFMCategoryAdapter_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static XimaFMCategoryAdapter_Factory create(Provider<Context> contextProvider) {
        return new XimaFMCategoryAdapter_Factory(contextProvider);
    }

    public static XimaFMCategoryAdapter provide(Provider<Context> contextProvider) {
        return new XimaFMCategoryAdapter(contextProvider.get());
    }

    @Override
    public XimaFMCategoryAdapter get() {
        return provide(contextProvider);
    }
}
