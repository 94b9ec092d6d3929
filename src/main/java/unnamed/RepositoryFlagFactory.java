package unnamed;

/**
 * Hands out the debug flag of the network configuration: AppConfig's debug switch, read on
 * every get().
 */
public final class RepositoryFlagFactory implements Factory2<Boolean> {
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
