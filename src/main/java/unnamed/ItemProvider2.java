package unnamed;

public final class ItemProvider2 implements TypedProvider<NewsListApi> {

    public static final ItemProvider2 INSTANCE = new ItemProvider2();

    public static ItemProvider2 getInstance() {
        return INSTANCE;
    }

    public static NewsListApi create() {
        return new NewsListApi();
    }

    /**
     * Every call builds a new NewsListApi; the singleton holds none.
     */
    @Override
    public NewsListApi get() {
        return create();
    }
}
