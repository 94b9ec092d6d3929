package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Hands out the module's RefreshData on every get.
 */
public final class RefreshDataFactory7 implements TypedProvider<RefreshData> {
    public final RefreshModule module;

    public RefreshDataFactory7(RefreshModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(module);
    }

    public static RefreshDataFactory7 create(RefreshModule module) {
        return new RefreshDataFactory7(module);
    }

    public static RefreshData provideRefreshData(RefreshModule instance) {
        return proxyProvideRefreshData(instance);
    }

    public static RefreshData proxyProvideRefreshData(RefreshModule instance) {
        RefreshData data = instance.getRefreshData();
        // A null from getRefreshData goes to Preconditions4.requireNonNull with the @Provides
        // message before anything is returned.
        Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }

}
