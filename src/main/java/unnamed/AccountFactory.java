package unnamed;

import javax.inject.Provider;

/**
 * Injection provider of the login service: every get() builds a new LoginPresenter4 from the
 * current cookie manager, account store and blacklist. AppComponent keeps one through a
 * ScopedProvider.
 */
public final class AccountFactory implements TypedProvider<LoginPresenter4> {
    public final Provider<CookieManager2> cookieProvider;
    public final Provider<AccountHolder> accountProvider;
    public final Provider<BlacklistManager> blacklistProvider;

    public AccountFactory(Provider<CookieManager2> cookieProvider, Provider<AccountHolder> accountProvider,
            Provider<BlacklistManager> blacklistProvider) {
        this.cookieProvider = cookieProvider;
        this.accountProvider = accountProvider;
        this.blacklistProvider = blacklistProvider;
    }

    public static AccountFactory create(Provider<CookieManager2> cookieProvider,
            Provider<AccountHolder> accountProvider, Provider<BlacklistManager> blacklistProvider) {
        return new AccountFactory(cookieProvider, accountProvider, blacklistProvider);
    }

    public static LoginPresenter4 newInstance(Provider<CookieManager2> cookieProvider,
            Provider<AccountHolder> accountProvider, Provider<BlacklistManager> blacklistProvider) {
        return new LoginPresenter4(cookieProvider.get(), accountProvider.get(), blacklistProvider.get());
    }

    @Override
    public LoginPresenter4 get() {
        return newInstance(cookieProvider, accountProvider, blacklistProvider);
    }
}
