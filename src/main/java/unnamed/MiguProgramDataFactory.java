package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;

/**
 * Dagger factory of the Migu full-program page's program data, read from its ChannelContext module.
 */
public final class MiguProgramDataFactory implements Factory<MiguFullProgramData> {
    public final ChannelContext module;

    public MiguProgramDataFactory(ChannelContext module) {
        this.module = module;
    }

    public static MiguProgramDataFactory create(ChannelContext module) {
        return new MiguProgramDataFactory(module);
    }

    @Override
    public MiguFullProgramData get() {
        return module.getMiguProgramData();
    }
}
