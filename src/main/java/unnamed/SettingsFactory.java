package unnamed;

import dagger.internal.Factory;

/**
 * Hands out a new BlacklistManager, the blocked-users list that the login service
 * (LoginPresenter4) is built with. AppComponent keeps one through a ScopedProvider.
 */
public final class SettingsFactory implements Factory<BlacklistManager> {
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
