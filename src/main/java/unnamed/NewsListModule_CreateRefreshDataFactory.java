/*
 * Dagger factory that supplies RefreshData from a NewsListModule. get, provideRefreshData and
 * proxyProvideRefreshData all end in the module's createRefreshData, whose result is checked for
 * null. create wraps a module in a new factory, which calls the module again on every get, so
 * nothing is cached here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListModule_CreateRefreshDataFactory implements Factory<RefreshData> {
    public final NewsListModule module;

    public NewsListModule_CreateRefreshDataFactory(NewsListModule module) {
        this.module = module;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(this.module);
    }

    public static NewsListModule_CreateRefreshDataFactory create(NewsListModule module) {
        return new NewsListModule_CreateRefreshDataFactory(module);
    }

    public static RefreshData provideRefreshData(NewsListModule instance) {
        return proxyProvideRefreshData(instance);
    }

    /** Proxies {@link NewsListModule#createRefreshData()}. */
    public static RefreshData proxyProvideRefreshData(NewsListModule instance) {
        // The result goes through Preconditions.checkNotNull together with a message that createRefreshData may not
        // return null.
        return Preconditions.checkNotNull(
                instance.createRefreshData(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
