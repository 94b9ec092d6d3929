package unnamed;

import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;

/**
 * Dagger factory of the talk feed's refresh presenter from its refresh, load-more and update use cases.
 */
public final class TalkFeedRefreshPresenterFactory implements Factory<TalkFeedRefreshPresenter> {
    public final nv6<CardListPresenter8> refreshUseCaseProvider;
    public final nv6<CardStreamPresenter> loadMoreUseCaseProvider;
    public final nv6<CardTransformersPresenter> updateUseCaseProvider;

    public TalkFeedRefreshPresenterFactory(nv6<CardListPresenter8> refreshUseCaseProvider, nv6<CardStreamPresenter> loadMoreUseCaseProvider, nv6<CardTransformersPresenter> updateUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    public static TalkFeedRefreshPresenterFactory create(nv6<CardListPresenter8> refreshUseCaseProvider, nv6<CardStreamPresenter> loadMoreUseCaseProvider, nv6<CardTransformersPresenter> updateUseCaseProvider) {
        return new TalkFeedRefreshPresenterFactory(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    /** Builds a new TalkFeedRefreshPresenter on every get(), reading each provider in constructor order. */
    @Override
    public TalkFeedRefreshPresenter get() {
        return new TalkFeedRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
    }
}
