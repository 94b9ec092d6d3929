package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Dagger factory of the Migu full-program page's refresh data, built by its ChannelContext module.
 */
public final class MiguRefreshDataFactory implements Factory<RefreshData> {
    public final ChannelContext module;

    public MiguRefreshDataFactory(ChannelContext module) {
        this.module = module;
    }

    public static MiguRefreshDataFactory create(ChannelContext module) {
        return new MiguRefreshDataFactory(module);
    }

    @Override
    public RefreshData get() {
        return module.createEmptyRefreshData();
    }
}
