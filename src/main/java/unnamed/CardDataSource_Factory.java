/*
 * Singleton provider whose get() builds a new CardDataSource on each call; only the INSTANCE
 * factory itself is shared between calls.
 */
package unnamed;

public final class CardDataSource_Factory implements TypedProvider<CardDataSource> {
    public static final CardDataSource_Factory INSTANCE = new CardDataSource_Factory();

    public static CardDataSource_Factory getInstance() {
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
