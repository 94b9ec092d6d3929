/*
 * Supplies the ChannelData held by a RawResponse module. get() asks the module on each call and
 * passes the value through Preconditions.checkNotNull, whose message marks null as not allowed.
 * provideChannelData only forwards to requireChannelData.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public final class RawResponse_GetChannelDataFactory implements TypedProvider<ChannelData> {
    public final RawResponse module;

    public RawResponse_GetChannelDataFactory(RawResponse module) {
        this.module = module;
    }

    public static RawResponse_GetChannelDataFactory create(RawResponse module) {
        return new RawResponse_GetChannelDataFactory(module);
    }

    public static ChannelData provideChannelData(RawResponse instance) {
        return requireChannelData(instance);
    }

    public static ChannelData requireChannelData(RawResponse instance) {
        ChannelData channelData = instance.getChannelData();
        Preconditions.checkNotNull(channelData, "Cannot return null from a non-@Nullable @Provides method");
        return channelData;
    }

    @Override
    public ChannelData get() {
        return provideChannelData(this.module);
    }
}
