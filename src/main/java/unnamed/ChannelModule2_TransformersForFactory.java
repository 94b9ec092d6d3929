/*
 * Provides the set of NewsListRequest transformers by asking ChannelModule2 for those that match
 * the ChannelData from the injected provider. get() fetches the data from the provider on every
 * call and then goes through checkedTransformers. checkedTransformers passes the module's set to
 * Preconditions4.requireNonNull, with a message about a non-@Nullable @Provides method, before
 * returning it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelModule2_TransformersForFactory implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final Provider<ChannelData> channelDataProvider;
    public final ChannelModule2 module;

    public ChannelModule2_TransformersForFactory(ChannelModule2 module, Provider<ChannelData> channelDataProvider) {
        this.module = module;
        this.channelDataProvider = channelDataProvider;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformers(module, channelDataProvider);
    }

    public static ChannelModule2_TransformersForFactory create(ChannelModule2 module, Provider<ChannelData> channelDataProvider) {
        return new ChannelModule2_TransformersForFactory(module, channelDataProvider);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelModule2 channelModule2, Provider<ChannelData> dataProvider) {
        return checkedTransformers(channelModule2, dataProvider.get());
    }

    /**
     * Static so the check can run without a factory instance when the ChannelData is already at
     * hand.
     */
    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> checkedTransformers(ChannelModule2 module, ChannelData data) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> set = module.transformersFor(data);
        Preconditions4.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return (Set<ObservableTransformer<NewsListRequest, NewsListRequest>>) set;
    }
}
