/*
 * Hands out a new ChannelNewsListLoader on every get(), by way of provide and createInstance. The
 * single shared instance holds no state, and each created loader is checked for null before it is
 * returned.
 */
package unnamed;

/**
 * A provider that returns a @NonNull object
 */
public final class ModuleProvider implements TypedProvider<ChannelNewsListLoader> {

    public static final ModuleProvider instance = new ModuleProvider();

    public static ModuleProvider getInstance(){
        return instance;
    }

    public static ChannelNewsListLoader provide(){

        return createInstance();

    }

    public static ChannelNewsListLoader createInstance(){

        ChannelNewsListLoader newsListLoader = new ChannelNewsListLoader();

        Preconditions4.requireNonNull(newsListLoader, "Cannot return null from a non-@Nullable @Provides method");

        return newsListLoader;

    }

    @Override
    public ChannelNewsListLoader get() {
        return provide();
    }
}
