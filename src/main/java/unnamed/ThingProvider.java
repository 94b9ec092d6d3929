/*
 * Provider whose shared singleton hands out a new PlayHistoryLoader on every get() call; the
 * provider is shared, the loaders are not.
 */
package unnamed;

public final class ThingProvider implements TypedProvider<PlayHistoryLoader> {
    public static final ThingProvider INSTANCE = new ThingProvider();

    public static ThingProvider getInstance() {
        return INSTANCE;
    }

    public static PlayHistoryLoader create() {
        return new PlayHistoryLoader();
    }

    @Override
    public PlayHistoryLoader get() {
        return create();
    }
}
