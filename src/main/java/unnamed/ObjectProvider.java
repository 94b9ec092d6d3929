/*
 * Stateless singleton provider whose get builds a new CardListLoader on every call, so no loader
 * is shared between callers.
 */
package unnamed;

public final class ObjectProvider implements TypedProvider<CardListLoader> {
    public static final ObjectProvider INSTANCE = new ObjectProvider();

    public static ObjectProvider getInstance() {
        return INSTANCE;
    }

    public static CardListLoader createInstance() {
        return new CardListLoader();
    }

    @Override
    public CardListLoader get() {
        return createInstance();
    }
}
