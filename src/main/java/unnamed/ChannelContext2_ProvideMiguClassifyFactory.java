package unnamed;

import com.wellatro.news.ui.migu.MiguClassify;
import dagger.internal.Factory;

/**
 * @Provides factory of the Migu TV channel-list module (ChannelContext2): the classify the list shows.
 * May be null (the fragments check it).
 */
public final class ChannelContext2_ProvideMiguClassifyFactory implements Factory<MiguClassify> {
    public final ChannelContext2 module;

    public ChannelContext2_ProvideMiguClassifyFactory(ChannelContext2 module) {
        this.module = module;
    }

    public static ChannelContext2_ProvideMiguClassifyFactory create(ChannelContext2 module) {
        return new ChannelContext2_ProvideMiguClassifyFactory(module);
    }

    public static MiguClassify provide(ChannelContext2 module) {
        return module.getClassify();
    }

    @Override
    public MiguClassify get() {
        return provide(module);
    }
}
