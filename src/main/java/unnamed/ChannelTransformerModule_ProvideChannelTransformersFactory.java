/*
 * Supplies, through TypedProvider, the set of request transformers that ChannelTransformerModule
 * builds from a ChannelData. get calls provideFromProvider, which resolves the ChannelData from
 * its provider and passes it with the module to provideTransformers. A null set from the module is
 * rejected by Preconditions4 with a fixed message.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;
import javax.inject.Provider;

public final class ChannelTransformerModule_ProvideChannelTransformersFactory implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
    public final ChannelTransformerModule module;
    public final Provider<ChannelData> dataProvider;

    public ChannelTransformerModule_ProvideChannelTransformersFactory(ChannelTransformerModule module, Provider<ChannelData> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
        return provideFromProvider(module, dataProvider);
    }

    public static ChannelTransformerModule_ProvideChannelTransformersFactory create(ChannelTransformerModule module, Provider<ChannelData> dataProvider) {
        return new ChannelTransformerModule_ProvideChannelTransformersFactory(module, dataProvider);
    }

    /**
     * The provider is queried on every call, so successive get calls may build transformers from
     * different ChannelData objects.
     */
    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideFromProvider(ChannelTransformerModule module, Provider<ChannelData> dataProvider) {
        return provideTransformers(module, dataProvider.get());
    }

    public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformerModule module, ChannelData data) {
        Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = module.provideChannelTransformers(data);
        // The module's result must be non-null; a null set stops here instead of reaching the
        // injection site.
        Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
        return transformers;
    }
}
