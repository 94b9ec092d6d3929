package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import dagger.internal.Factory;

/**
 * @Provides factory of the Migu TV channel module (RawResponse): the page's channel data.
 * May be null (the fragments check it).
 */
public final class RawResponse_ProvideChannelDataFactory implements Factory<ChannelData> {
    public final RawResponse module;

    public RawResponse_ProvideChannelDataFactory(RawResponse module) {
        this.module = module;
    }

    public static RawResponse_ProvideChannelDataFactory create(RawResponse module) {
        return new RawResponse_ProvideChannelDataFactory(module);
    }

    public static ChannelData provide(RawResponse module) {
        return module.getChannelData();
    }

    @Override
    public ChannelData get() {
        return provide(module);
    }
}
