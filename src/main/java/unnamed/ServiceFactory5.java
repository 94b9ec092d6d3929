package unnamed;

/**
 * The shared instance holds no state. get() returns a new CardDataSource on every call.
 */
public final class ServiceFactory5 implements TypedProvider<CardDataSource> {
    public static final ServiceFactory5 INSTANCE = new ServiceFactory5();

    public static ServiceFactory5 getInstance() {
        return INSTANCE;
    }

    public static CardDataSource newInstance() {
        return new CardDataSource();
    }

    @Override
    public CardDataSource get() {
        return newInstance();
    }
}
