package unnamed;

/**
 * Dagger factory of the push-news list's source (PushNewsListComponent): a new PushNewsSource on
 * every get().
 */
public final class PushNewsSourceFactory implements Factory2<PushNewsSource> {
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
