/*
 * Provider that builds a new NewsListApi on every get; the shared INSTANCE holds no state, so it
 * can be reused.
 */
package unnamed;

public final class NewsListApi_Factory implements TypedProvider<NewsListApi> {

    public static final NewsListApi_Factory INSTANCE = new NewsListApi_Factory();

    public static NewsListApi_Factory getInstance() {
        return INSTANCE;
    }

    public static NewsListApi create() {
        return new NewsListApi();
    }

    @Override
    public NewsListApi get() {
        return create();
    }
}
