/*
 * Supplies RefreshData by calling the wrapped AdModule's createRefreshData on every get(), and
 * passes the result through Preconditions4.requireNonNull with a message about null from a
 * non-@Nullable provider method. The static create and provide methods give the same value without
 * keeping a factory instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class AdModule_CreateRefreshDataFactory implements TypedProvider<RefreshData> {
    public final AdModule provider;

    public AdModule_CreateRefreshDataFactory(AdModule provider) {
        this.provider = provider;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(provider);
    }

    public static AdModule_CreateRefreshDataFactory create(AdModule provider) {
        return new AdModule_CreateRefreshDataFactory(provider);
    }

    public static RefreshData provideRefreshData(AdModule instance) {
        return providePlainRefreshData(instance);
    }

    public static RefreshData providePlainRefreshData(AdModule instance) {
        return Preconditions4.requireNonNull(instance.createRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
