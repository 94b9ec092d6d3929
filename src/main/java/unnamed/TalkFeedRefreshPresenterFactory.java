package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the talk feed's refresh presenter from its refresh, load-more and update use cases.
 */
public final class TalkFeedRefreshPresenterFactory implements Factory<TalkFeedRefreshPresenter> {
    public final Provider<CardListPresenter8> refreshUseCaseProvider;
    public final Provider<CardStreamPresenter> loadMoreUseCaseProvider;
    public final Provider<CardTransformersPresenter> updateUseCaseProvider;

    public TalkFeedRefreshPresenterFactory(Provider<CardListPresenter8> refreshUseCaseProvider, Provider<CardStreamPresenter> loadMoreUseCaseProvider, Provider<CardTransformersPresenter> updateUseCaseProvider) {
        this.refreshUseCaseProvider = refreshUseCaseProvider;
        this.loadMoreUseCaseProvider = loadMoreUseCaseProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
    }

    public static TalkFeedRefreshPresenterFactory create(Provider<CardListPresenter8> refreshUseCaseProvider, Provider<CardStreamPresenter> loadMoreUseCaseProvider, Provider<CardTransformersPresenter> updateUseCaseProvider) {
        return new TalkFeedRefreshPresenterFactory(refreshUseCaseProvider, loadMoreUseCaseProvider, updateUseCaseProvider);
    }

    /** Builds a new TalkFeedRefreshPresenter on every get(), reading each provider in constructor order. */
    @Override
    public TalkFeedRefreshPresenter get() {
        return new TalkFeedRefreshPresenter(refreshUseCaseProvider.get(), loadMoreUseCaseProvider.get(), updateUseCaseProvider.get());
    }
}
