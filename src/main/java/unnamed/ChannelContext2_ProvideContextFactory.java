package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @Provides factory of the Migu TV channel-list module (ChannelContext2): the list's context.
 */
public final class ChannelContext2_ProvideContextFactory implements Factory<Context> {
    public final ChannelContext2 module;

    public ChannelContext2_ProvideContextFactory(ChannelContext2 module) {
        this.module = module;
    }

    public static ChannelContext2_ProvideContextFactory create(ChannelContext2 module) {
        return new ChannelContext2_ProvideContextFactory(module);
    }

    public static Context provide(ChannelContext2 module) {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provide(module);
    }
}
