package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;

/**
 * Provider wiring for MiguTvChannelRefreshPresenter. Every call to get() builds a new presenter.
 */
public final class MiguTvChannelRefreshPresenter_Factory implements TypedProvider<MiguTvChannelRefreshPresenter> {
    public final nv6<CardTransformerPresenter4> repoProvider;
    public final nv6<CardTransformerPresenterB> presenterProvider;

    public MiguTvChannelRefreshPresenter_Factory(nv6<CardTransformerPresenter4> repoProvider,
            nv6<CardTransformerPresenterB> presenterProvider) {
        this.repoProvider = repoProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MiguTvChannelRefreshPresenter_Factory create(nv6<CardTransformerPresenter4> repoProvider, nv6<CardTransformerPresenterB> presenterProvider) {
        return new MiguTvChannelRefreshPresenter_Factory(repoProvider, presenterProvider);
    }

    public static MiguTvChannelRefreshPresenter newInstance(nv6<CardTransformerPresenter4> repoProvider, nv6<CardTransformerPresenterB> presenterProvider) {
        // Both providers are asked for a value on each call, so the presenter receives whatever
        // they supply at that moment, fresh or shared.
        return new MiguTvChannelRefreshPresenter(repoProvider.get(), presenterProvider.get());
    }

    @Override
    public MiguTvChannelRefreshPresenter get() {
        return newInstance(repoProvider, presenterProvider);
    }
}
