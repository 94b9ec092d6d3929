/*
 * Supplies ChannelData from a ChannelModule3 module. get() goes through proxyProvideChannelData to
 * provideNonNullChannelData, which calls module.getChannelData() each time and passes the result
 * through Preconditions4.requireNonNull with a message about null returns, so a fresh lookup
 * happens on every call.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public final class ChannelModule3_GetChannelDataFactory implements TypedProvider<ChannelData> {
    public final ChannelModule3 module;

    public ChannelModule3_GetChannelDataFactory(ChannelModule3 module) {
        this.module = module;
    }

    @Override
    public ChannelData get() {
        return proxyProvideChannelData(module);
    }

    public static ChannelModule3_GetChannelDataFactory create(ChannelModule3 module) {
        return new ChannelModule3_GetChannelDataFactory(module);
    }

    public static ChannelData proxyProvideChannelData(ChannelModule3 instance) {
        return provideNonNullChannelData(instance);
    }

    public static ChannelData provideNonNullChannelData(ChannelModule3 instance) {
        ChannelData data = instance.getChannelData();
        Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }
}
