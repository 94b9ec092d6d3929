/*
 * Supplies RefreshData by calling VerticalModule.provideRefreshData on every get, through
 * getRefreshData and requireRefreshData. A null result is rejected rather than returned, so
 * consumers never receive null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerticalModule_ProvideRefreshDataFactory implements Factory<RefreshData> {
    public final VerticalModule provider;

    public VerticalModule_ProvideRefreshDataFactory(VerticalModule provider) {
        this.provider = provider;
    }

    @Override
    public RefreshData get() {
        return getRefreshData(provider);
    }

    public static VerticalModule_ProvideRefreshDataFactory create(VerticalModule provider) {
        return new VerticalModule_ProvideRefreshDataFactory(provider);
    }

    public static RefreshData getRefreshData(VerticalModule instance) {
        return requireRefreshData(instance);
    }

    public static RefreshData requireRefreshData(VerticalModule instance) {
        RefreshData data = instance.provideRefreshData();
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null.
        Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }
}
