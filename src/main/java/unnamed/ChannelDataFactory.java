/*
 * Provider for ChannelData that asks DiscoveryModule.getChannelData on every get call and keeps no
 * cached instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public final class ChannelDataFactory implements TypedProvider<ChannelData> {
  public final DiscoveryModule module;

  public ChannelDataFactory(DiscoveryModule module) {
    this.module = module;
  }

  @Override
  public ChannelData get() {
    return provideInstance(module);
  }

  public static ChannelDataFactory create(DiscoveryModule module) {
    return new ChannelDataFactory(module);
  }

  public static ChannelData provideInstance(DiscoveryModule module) {
    return proxyChannelData(module);
  }

  public static ChannelData proxyChannelData(DiscoveryModule instance) {
    ChannelData data = instance.getChannelData();
    // A null from the module goes to Preconditions.checkNotNull with the non-@Nullable message
    // instead of being handed out.
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
