package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the Migu TV channel list's refresh presenter (DaggerMiguTvComponent's
 * TvListSubcomponentImpl): a new presenter over the list's refresh, card-update and load-more use
 * cases on every get().
 */
public final class MiguTvChannelListRefreshPresenter_Factory implements TypedProvider<MiguTvChannelListRefreshPresenter> {
    public final Provider<CardTransformerPresenter4> refreshUseCaseProvider;
    public final Provider<CardTransformerPresenterB> updateUseCaseProvider;
    public final Provider<PagedUseCase<Card, ChannelPayload, TransformerInput>> loadMoreUseCaseProvider;

    public MiguTvChannelListRefreshPresenter_Factory(Provider<CardTransformerPresenter4> refreshUseCaseProvider,
            Provider<CardTransformerPresenterB> updateUseCaseProvider,
            Provider<PagedUseCase<Card, ChannelPayload, TransformerInput>> loadMoreUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
    }

    @Override
    public MiguTvChannelListRefreshPresenter get() {
        return provideInstance(refreshUseCaseProvider, updateUseCaseProvider, loadMoreUseCaseProvider);
    }

    public static MiguTvChannelListRefreshPresenter provideInstance(
            Provider<CardTransformerPresenter4> refreshUseCaseProvider,
            Provider<CardTransformerPresenterB> updateUseCaseProvider,
            Provider<PagedUseCase<Card, ChannelPayload, TransformerInput>> loadMoreUseCaseProvider) {
        return new MiguTvChannelListRefreshPresenter(refreshUseCaseProvider.get(), updateUseCaseProvider.get(),
                loadMoreUseCaseProvider.get());
    }

    public static MiguTvChannelListRefreshPresenter_Factory create(
            Provider<CardTransformerPresenter4> refreshUseCaseProvider,
            Provider<CardTransformerPresenterB> updateUseCaseProvider,
            Provider<PagedUseCase<Card, ChannelPayload, TransformerInput>> loadMoreUseCaseProvider) {
        return new MiguTvChannelListRefreshPresenter_Factory(refreshUseCaseProvider, updateUseCaseProvider,
                loadMoreUseCaseProvider);
    }
}
