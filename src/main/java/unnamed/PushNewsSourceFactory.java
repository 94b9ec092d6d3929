package unnamed;

import dagger.internal.Factory;

/**
 * Dagger factory of the push-news list's source (PushNewsListComponent): a new PushNewsSource on
 * every get().
 */
public final class PushNewsSourceFactory implements Factory<PushNewsSource> {
    public static final PushNewsSourceFactory INSTANCE = new PushNewsSourceFactory();

    public static PushNewsSourceFactory getInstance() {
        return INSTANCE;
    }

    public static PushNewsSource newInstance() {
        return new PushNewsSource();
    }

    @Override
    public PushNewsSource get() {
        return newInstance();
    }
}
