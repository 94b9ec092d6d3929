package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import javax.inject.Provider;

/**
 * Dagger-style factory of the empty view's presenter (KeywordComponent): each get() builds an
 * EmptyViewWithRecommendChannelPresenter around the recommend-channel list use case.
 */
public final class EmptyPresenterFactory implements TypedProvider<EmptyViewWithRecommendChannelPresenter> {
    public final Provider<ChannelListUseCase2> useCaseProvider;

    public EmptyPresenterFactory(Provider<ChannelListUseCase2> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static EmptyPresenterFactory create(Provider<ChannelListUseCase2> useCaseProvider) {
        return new EmptyPresenterFactory(useCaseProvider);
    }

    public static EmptyViewWithRecommendChannelPresenter newInstance(Provider<ChannelListUseCase2> useCaseProvider) {
        return new EmptyViewWithRecommendChannelPresenter(useCaseProvider.get());
    }

    @Override
    public EmptyViewWithRecommendChannelPresenter get() {
        return newInstance(useCaseProvider);
    }
}
