package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Nothing is cached here; every get() asks the module for RefreshData again.
 */
public final class RefreshDataFactory5 implements Factory<RefreshData> {
    public final VerticalModule provider;

    public RefreshDataFactory5(VerticalModule provider) {
        this.provider = provider;
    }

    @Override
    public RefreshData get() {
        return getRefreshData(provider);
    }

    public static RefreshDataFactory5 create(VerticalModule provider) {
        return new RefreshDataFactory5(provider);
    }

    public static RefreshData getRefreshData(VerticalModule instance) {
        return requireRefreshData(instance);
    }

    public static RefreshData requireRefreshData(VerticalModule instance) {
        RefreshData data = instance.provideRefreshData();
        // The message states that provideRefreshData must not return null.
        Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }
}
