/*
 * Provider that builds a new FeedAdRepository on every get call; the shared INSTANCE holds only
 * the factory itself, not a cached repository.
 */
package unnamed;

public final class FeedAdRepositoryFactory implements TypedProvider<FeedAdRepository> {
    public static final FeedAdRepositoryFactory INSTANCE = new FeedAdRepositoryFactory();

    public static FeedAdRepositoryFactory getInstance() {
        return INSTANCE;
    }

    public static FeedAdRepository createInstance() {
        return new FeedAdRepository();
    }

    @Override
    public FeedAdRepository get() {
        return createInstance();
    }

}
