package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import javax.inject.Provider;

/**
 * Dagger-style factory of the keyword search page's empty view (KeywordComponent): each get()
 * inflates a new EmptyViewWithRecommendChannelsView in the provided context.
 */
public final class EmptyViewFactory implements TypedProvider<EmptyViewWithRecommendChannelsView> {
    public final Provider<Context> contextProvider;

    public EmptyViewFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EmptyViewFactory create(Provider<Context> contextProvider) {
        return new EmptyViewFactory(contextProvider);
    }

    public static EmptyViewWithRecommendChannelsView newInstance(Provider<Context> contextProvider) {
        return new EmptyViewWithRecommendChannelsView(contextProvider.get());
    }

    @Override
    public EmptyViewWithRecommendChannelsView get() {
        return newInstance(contextProvider);
    }
}
