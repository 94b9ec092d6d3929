package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.stock.OptionalStockAdapter;
import javax.inject.Provider;

/**
 * Builds the optional-stock channel's list adapter (OptionalStockAdapter) on every get() from the
 * page's context and RefreshData.
 */
public final class OptionalStockAdapterFactory implements TypedProvider<OptionalStockAdapter> {
    public final Provider<Context> contextProvider;

    public final Provider<RefreshData> refreshDataProvider;

    public OptionalStockAdapterFactory(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider) {
        this.contextProvider = contextProvider;
        this.refreshDataProvider = refreshDataProvider;
    }

    public static OptionalStockAdapterFactory create(Provider<Context> contextProvider, Provider<RefreshData> refreshDataProvider) {
        return new OptionalStockAdapterFactory(contextProvider, refreshDataProvider);
    }

    @Override
    public OptionalStockAdapter get() {
        return new OptionalStockAdapter(contextProvider.get(), refreshDataProvider.get());
    }
}
