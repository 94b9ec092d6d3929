package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import dagger.internal.Factory;

/**
 * @Provides factory of the Migu TV channel-list module (ChannelContext2): the list's channel data.
 * May be null (the fragments check it).
 */
public final class ChannelContext2_ProvideChannelDataFactory implements Factory<ChannelData> {
    public final ChannelContext2 module;

    public ChannelContext2_ProvideChannelDataFactory(ChannelContext2 module) {
        this.module = module;
    }

    public static ChannelContext2_ProvideChannelDataFactory create(ChannelContext2 module) {
        return new ChannelContext2_ProvideChannelDataFactory(module);
    }

    public static ChannelData provide(ChannelContext2 module) {
        return module.getChannelData();
    }

    @Override
    public ChannelData get() {
        return provide(module);
    }
}
