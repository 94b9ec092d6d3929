package unnamed;

public final class ModelProvider2 implements TypedProvider<NewsCollectionAdapter> {
    public static final ModelProvider2 instance = new ModelProvider2();

    public static ModelProvider2 getInstance() {
        return instance;
    }

    public static NewsCollectionAdapter createModel() {
        return new NewsCollectionAdapter();
    }

    /**
     * Every call builds a new adapter. Only the provider itself is shared.
     */
    @Override
    public NewsCollectionAdapter get() {
        return createModel();
    }
}
