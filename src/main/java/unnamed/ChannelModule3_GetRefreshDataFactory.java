/*
 * Provider that returns the RefreshData held by a ChannelModule3. get, provideRefreshData and
 * provideRefreshDataChecked form one chain, and that chain calls getRefreshData again on every
 * request rather than keeping the result.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class ChannelModule3_GetRefreshDataFactory implements TypedProvider<RefreshData> {
  public final ChannelModule3 module;

  public ChannelModule3_GetRefreshDataFactory(ChannelModule3 module) {
    this.module = module;
  }

  @Override
  public RefreshData get() {
    return provideRefreshData(module);
  }

  public static ChannelModule3_GetRefreshDataFactory create(ChannelModule3 module) {
    return new ChannelModule3_GetRefreshDataFactory(module);
  }

  public static RefreshData provideRefreshData(ChannelModule3 instance) {
    return provideRefreshDataChecked(instance);
  }

  public static RefreshData provideRefreshDataChecked(ChannelModule3 instance) {
    RefreshData delegate = instance.getRefreshData();
    // Preconditions4.requireNonNull checks a null from getRefreshData here, before anything is
    // returned to the caller.
    Preconditions4.requireNonNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    return delegate;
  }
}
