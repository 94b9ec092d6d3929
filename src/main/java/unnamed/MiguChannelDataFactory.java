package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Dagger factory of the Migu full-program page's channel data, read from its ChannelContext module.
 */
public final class MiguChannelDataFactory implements Factory<ChannelData> {
    public final ChannelContext module;

    public MiguChannelDataFactory(ChannelContext module) {
        this.module = module;
    }

    public static MiguChannelDataFactory create(ChannelContext module) {
        return new MiguChannelDataFactory(module);
    }

    @Override
    public ChannelData get() {
        return module.getChannelData();
    }
}
