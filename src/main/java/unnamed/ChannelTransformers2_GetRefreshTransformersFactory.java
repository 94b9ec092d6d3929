/*
 * Dagger factory that supplies the set of refresh transformers for news list requests. Each get()
 * resolves the ChannelData provider and passes that value to
 * ChannelTransformers2.getRefreshTransformers. A null result fails immediately with a
 * NullPointerException carrying the Preconditions message, so consumers never receive null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformers2_GetRefreshTransformersFactory implements Factory<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {

    public final ChannelTransformers2 refreshTransformers;
    public final Provider<ChannelData> channelDataProvider;

    public ChannelTransformers2_GetRefreshTransformersFactory(ChannelTransformers2 tf, Provider<ChannelData> dp) {
        this.refreshTransformers = tf;
        this.channelDataProvider = dp;
    }

    public static ChannelTransformers2_GetRefreshTransformersFactory create(ChannelTransformers2 tf, Provider<ChannelData> dp) {
        return new ChannelTransformers2_GetRefreshTransformersFactory(tf, dp);
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformers2 tf, Provider<ChannelData> dp) {
        // dp.get() is called on every get(), so whether the ChannelData instance is shared depends
        // on that provider's binding.
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> fPipeline = providePipeline(tf, dp.get());
        return fPipeline;
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> providePipeline(ChannelTransformers2 tf, ChannelData dp) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> fPipeline = tf.getRefreshTransformers(dp);
        // checkNotNull returns its argument, so a non-null set is passed through unchanged.
        Preconditions.checkNotNull(fPipeline, "Cannot return null from a non-@Nullable @Provides method");
        return fPipeline;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideTransformers(refreshTransformers, channelDataProvider);
    }
}
