/*
 * Builds MiguTvChannelRefreshPresenter from two javax.inject Providers. create wraps the
 * providers, and get builds a presenter through newInstance. Because get pulls a fresh value from
 * each provider on every call, each call yields a new presenter, unless a provider returns shared
 * instances.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelRefreshPresenter;
import javax.inject.Provider;

public final class MiguTvChannelRefreshPresenter_Factory implements TypedProvider<MiguTvChannelRefreshPresenter> {
    public final Provider<CardTransformerPresenter4> repoProvider;
    public final Provider<CardTransformerPresenterB> presenterProvider;

    public MiguTvChannelRefreshPresenter_Factory(Provider<CardTransformerPresenter4> repoProvider,
            Provider<CardTransformerPresenterB> presenterProvider) {
        this.repoProvider = repoProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MiguTvChannelRefreshPresenter_Factory create(Provider<CardTransformerPresenter4> repoProvider, Provider<CardTransformerPresenterB> presenterProvider) {
        return new MiguTvChannelRefreshPresenter_Factory(repoProvider, presenterProvider);
    }

    public static MiguTvChannelRefreshPresenter newInstance(Provider<CardTransformerPresenter4> repoProvider, Provider<CardTransformerPresenterB> presenterProvider) {
        // The repo provider's value is passed first and the presenter provider's second, matching
        // the constructor order.
        return new MiguTvChannelRefreshPresenter(repoProvider.get(), presenterProvider.get());
    }

    @Override
    public MiguTvChannelRefreshPresenter get() {
        return newInstance(repoProvider, presenterProvider);
    }
}
