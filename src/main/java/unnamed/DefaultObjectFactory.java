/*
 * Shared factory with no state whose get() returns a new NewsListLoader each time; INSTANCE is the
 * factory, not a loader.
 */
package unnamed;

public final class DefaultObjectFactory implements TypedProvider<NewsListLoader> {

    public static final DefaultObjectFactory INSTANCE = new DefaultObjectFactory();

    public static DefaultObjectFactory getInstance() {
        return INSTANCE;
    }

    public static NewsListLoader createObject() {
        return new NewsListLoader();
    }

    @Override
    public NewsListLoader get() {
        return createObject();
    }
}
