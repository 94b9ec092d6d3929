/*
 * Provider that creates a new NewsCollectionAdapter on each get; the shared instance holds no
 * state.
 */
package unnamed;

public final class NewsCollectionAdapter_Factory implements TypedProvider<NewsCollectionAdapter> {
    public static final NewsCollectionAdapter_Factory instance = new NewsCollectionAdapter_Factory();

    public static NewsCollectionAdapter_Factory getInstance() {
        return instance;
    }

    /**
     * get delegates here, so direct callers and provider users build the adapter the same way.
     */
    public static NewsCollectionAdapter createModel() {
        return new NewsCollectionAdapter();
    }

    @Override
    public NewsCollectionAdapter get() {
        return createModel();
    }
}
