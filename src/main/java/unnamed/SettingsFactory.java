package unnamed;

/**
 * Hands out a new BlacklistManager, the blocked-users list that the login service
 * (LoginPresenter4) is built with. AppComponent keeps one through a ScopedProvider.
 */
public final class SettingsFactory implements Factory2<BlacklistManager> {
    public static final SettingsFactory instance = new SettingsFactory();

    public static SettingsFactory getInstance() {
        return instance;
    }

    public static BlacklistManager newInstance() {
        return new BlacklistManager();
    }

    @Override
    public BlacklistManager get() {
        return newInstance();
    }
}
