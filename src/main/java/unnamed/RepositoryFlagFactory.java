package unnamed;

import dagger.internal.Factory;

/**
 * Hands out the debug flag of the network configuration: AppConfig's debug switch, read on
 * every get().
 */
public final class RepositoryFlagFactory implements Factory<Boolean> {
    public static final RepositoryFlagFactory instance = new RepositoryFlagFactory();

    public static RepositoryFlagFactory getInstance() {
        return instance;
    }

    public static Boolean newInstance() {
        return AppConfig.getInstance().isDebug();
    }

    @Override
    public Boolean get() {
        return newInstance();
    }
}
