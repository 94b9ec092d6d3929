package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Dagger factory of the UGC page's refresh data, read from its RefreshDataHolder module.
 */
public final class UgcRefreshDataFactory implements Factory<RefreshData> {
    public final RefreshDataHolder module;

    public UgcRefreshDataFactory(RefreshDataHolder module) {
        this.module = module;
    }

    public static UgcRefreshDataFactory create(RefreshDataHolder module) {
        return new UgcRefreshDataFactory(module);
    }

    @Override
    public RefreshData get() {
        return module.getRefreshData();
    }
}
