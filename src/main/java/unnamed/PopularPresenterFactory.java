/*
 * Dagger factory that builds a RefreshHeaderManager from three providers: a
 * PopularRefreshPresenter, ChannelData and a Context. create only wraps the providers, newInstance
 * resolves each one and calls the constructor, and get delegates to newInstance. Nothing is cached
 * here, so every get call produces a new manager from whatever the providers return at that
 * moment.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PopularPresenterFactory implements Factory<RefreshHeaderManager> {
  public final Provider<PopularRefreshPresenter> presenterProvider;

  public final Provider<ChannelData> channelDataProvider;

  public final Provider<Context> contextProvider;

  public PopularPresenterFactory(Provider<PopularRefreshPresenter> presenterProvider,
      Provider<ChannelData> channelDataProvider, Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.channelDataProvider = channelDataProvider;
    this.contextProvider = contextProvider;
  }

  public static PopularPresenterFactory create(
      Provider<PopularRefreshPresenter> presenterProvider,
      Provider<ChannelData> channelDataProvider, Provider<Context> contextProvider) {
    return new PopularPresenterFactory(presenterProvider, channelDataProvider, contextProvider);
  }

  public static RefreshHeaderManager newInstance(
      Provider<PopularRefreshPresenter> presenterProvider, Provider<ChannelData> channelDataProvider,
      Provider<Context> contextProvider) {
    // The providers are resolved in argument order: presenter, channel data, then context.
    return new RefreshHeaderManager(presenterProvider.get(), channelDataProvider.get(), contextProvider.get());
  }

  @Override
  public RefreshHeaderManager get() {
    return newInstance(presenterProvider, channelDataProvider, contextProvider);
  }
}
