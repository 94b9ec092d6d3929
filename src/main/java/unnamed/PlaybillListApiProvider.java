/*
 * Dagger factory for PlaybillListApi. getInstance returns one shared provider, while get and
 * createInstance build a new PlaybillListApi on every call, so nothing is cached.
 */
package unnamed;

import dagger.internal.Factory;

public final class PlaybillListApiProvider
    implements Factory<PlaybillListApi>
{
    /** Returns the shared instance. */
    public static PlaybillListApiProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public PlaybillListApi get() {
        return createInstance();
    }

    public static PlaybillListApi createInstance() {
        return new PlaybillListApi();
    }

    public static final PlaybillListApiProvider INSTANCE = new PlaybillListApiProvider();
}
