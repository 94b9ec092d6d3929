package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;

/**
 * Dagger-style factory of the keyword search page's empty view (KeywordComponent): each get()
 * inflates a new EmptyViewWithRecommendChannelsView in the provided context.
 */
public final class EmptyViewFactory implements TypedProvider<EmptyViewWithRecommendChannelsView> {
    public final nv6<Context> contextProvider;

    public EmptyViewFactory(nv6<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static EmptyViewFactory create(nv6<Context> contextProvider) {
        return new EmptyViewFactory(contextProvider);
    }

    public static EmptyViewWithRecommendChannelsView newInstance(nv6<Context> contextProvider) {
        return new EmptyViewWithRecommendChannelsView(contextProvider.get());
    }

    @Override
    public EmptyViewWithRecommendChannelsView get() {
        return newInstance(contextProvider);
    }
}
