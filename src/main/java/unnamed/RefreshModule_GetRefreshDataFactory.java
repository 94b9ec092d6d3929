/*
 * Supplies RefreshData from a RefreshModule. Each get() calls module.getRefreshData() again and
 * checks the result with Preconditions4.requireNonNull before returning it. The module, not this
 * factory, decides whether instances are shared.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class RefreshModule_GetRefreshDataFactory implements TypedProvider<RefreshData> {
    public final RefreshModule module;

    public RefreshModule_GetRefreshDataFactory(RefreshModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(module);
    }

    public static RefreshModule_GetRefreshDataFactory create(RefreshModule module) {
        return new RefreshModule_GetRefreshDataFactory(module);
    }

    public static RefreshData provideRefreshData(RefreshModule instance) {
        return proxyProvideRefreshData(instance);
    }

    /**
     * Both static paths end here, so the null check applies to every route.
     */
    public static RefreshData proxyProvideRefreshData(RefreshModule instance) {
        RefreshData data = instance.getRefreshData();
        Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }

}
