package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Each get() pulls a fresh ChannelData from the provider and asks the module for a new transformer
 * set. Nothing is cached.
 */
public final class ChannelTransformersModuleFactory implements Factory<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final ChannelTransformersModule module;

  public final Provider<ChannelData> channelDataProvider;

  public ChannelTransformersModuleFactory(ChannelTransformersModule module, Provider<ChannelData> channelDataProvider) {
    this.module = module;
    this.channelDataProvider = channelDataProvider;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
    return provideInstance(module, channelDataProvider);
  }

  public static ChannelTransformersModuleFactory create(ChannelTransformersModule module,
      Provider<ChannelData> channelDataProvider) {
    return new ChannelTransformersModuleFactory(module, channelDataProvider);
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideInstance(ChannelTransformersModule module,
      Provider<ChannelData> channelDataProvider) {
    return provideTransformers(module, channelDataProvider.get());
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(ChannelTransformersModule instance,
      ChannelData channelData) {
    // A null set from the module throws with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideTransformers(channelData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
