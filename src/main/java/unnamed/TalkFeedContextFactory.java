package unnamed;

import dagger.internal.Factory;
import android.content.Context;

/**
 * Dagger factory of the talk feed page's context, read from its TalkFeedContext module.
 */
public final class TalkFeedContextFactory implements Factory<Context> {
    public final TalkFeedContext module;

    public TalkFeedContextFactory(TalkFeedContext module) {
        this.module = module;
    }

    public static TalkFeedContextFactory create(TalkFeedContext module) {
        return new TalkFeedContextFactory(module);
    }

    @Override
    public Context get() {
        return module.getContext();
    }
}
