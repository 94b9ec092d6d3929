package unnamed;

/**
 * Dagger factory of the theme discover list's request maker ({@link DiscoverListRequestFactory},
 * which asks channel/news-list-for-discover-list); it needs nothing, so one factory serves every
 * graph.
 */
public final class ThemeDiscoverUseCaseFactory implements TypedProvider<DiscoverListRequestFactory> {
    public static final ThemeDiscoverUseCaseFactory INSTANCE = new ThemeDiscoverUseCaseFactory();

    public static ThemeDiscoverUseCaseFactory create() {
        return INSTANCE;
    }

    @Override
    public DiscoverListRequestFactory get() {
        return new DiscoverListRequestFactory();
    }
}
