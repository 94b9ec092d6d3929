/*
 * Dagger factory that builds a new RecommendChannelPresenter on every get call.
 */
package unnamed;

import dagger.internal.Factory;

public final class RecommendChannelPresenterFactory implements Factory<RecommendChannelPresenter> {
    /**
     * Resolved again on every get call; the result is never cached here.
     */
    public final Provider<RecommendChannelLoader> provider;

    public RecommendChannelPresenterFactory(Provider<RecommendChannelLoader> provider) {
        this.provider = provider;
    }

    public static RecommendChannelPresenterFactory create(Provider<RecommendChannelLoader> provider) {
        return new RecommendChannelPresenterFactory(provider);
    }

    public static RecommendChannelPresenter newInstance(Provider<RecommendChannelLoader> provider) {
        // The loader passed to the presenter comes straight from the provider.
        return new RecommendChannelPresenter(provider.get());
    }

    @Override
    public RecommendChannelPresenter get() {
        return newInstance(provider);
    }
}
