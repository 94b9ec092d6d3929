/*
 * Stateless provider whose get builds a new AccountHolder on every call; one static instance is
 * shared.
 */
package unnamed;

public final class ObjectFactory implements TypedProvider<AccountHolder> {
    public static final ObjectFactory INSTANCE = new ObjectFactory();

    public static ObjectFactory getInstance() {
        return INSTANCE;
    }

    public static AccountHolder create() {
        return new AccountHolder();
    }

    @Override
    public AccountHolder get() {
        return create();
    }
}
