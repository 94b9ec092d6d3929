package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;

/**
 * Each get() builds a new RefreshHeaderManager from the providers' current values; nothing is
 * cached between calls.
 */
public final class PopularPresenterFactory implements tt6<RefreshHeaderManager> {
  public final nv6<PopularRefreshPresenter> presenterProvider;

  public final nv6<ChannelData> channelDataProvider;

  public final nv6<Context> contextProvider;

  public PopularPresenterFactory(nv6<PopularRefreshPresenter> presenterProvider,
      nv6<ChannelData> channelDataProvider, nv6<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.channelDataProvider = channelDataProvider;
    this.contextProvider = contextProvider;
  }

  public static PopularPresenterFactory create(
      nv6<PopularRefreshPresenter> presenterProvider,
      nv6<ChannelData> channelDataProvider, nv6<Context> contextProvider) {
    return new PopularPresenterFactory(presenterProvider, channelDataProvider, contextProvider);
  }

  public static RefreshHeaderManager newInstance(
      nv6<PopularRefreshPresenter> presenterProvider, nv6<ChannelData> channelDataProvider,
      nv6<Context> contextProvider) {
    // Providers are resolved at call time in this order: presenter, channel data, context.
    return new RefreshHeaderManager(presenterProvider.get(), channelDataProvider.get(), contextProvider.get());
  }

  @Override
  public RefreshHeaderManager get() {
    return newInstance(presenterProvider, channelDataProvider, contextProvider);
  }
}
