/*
 * Stateless provider that builds a new ChannelPresenterProvider2 on every get or create call.
 * INSTANCE is the shared factory itself, not a cached product.
 */
package unnamed;

public final class ChannelPresenterProvider2Factory implements TypedProvider<ChannelPresenterProvider2> {
    public static final ChannelPresenterProvider2Factory INSTANCE = new ChannelPresenterProvider2Factory();

    /**
     * @return an instance
     */
    public static ChannelPresenterProvider2Factory getInstance() {
        return INSTANCE;
    }

    /**
     * @return a new instance
     */
    public static ChannelPresenterProvider2 create() {
        return new ChannelPresenterProvider2();
    }

    @Override
    public ChannelPresenterProvider2 get() {
        return create();
    }
}
