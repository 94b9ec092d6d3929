package unnamed;

/**
 * Dagger factory of the NewsTaskObservables that run the news list requests of CardListLoader5.
 */
public final class NewsTaskFactory implements TypedProvider<NewsTaskObservables> {
    public static final NewsTaskFactory INSTANCE = new NewsTaskFactory();

    public static NewsTaskFactory getInstance() {
        return INSTANCE;
    }

    /** The factory is one shared instance; every get() builds a new NewsTaskObservables. */
    @Override
    public NewsTaskObservables get() {
        return new NewsTaskObservables();
    }
}
