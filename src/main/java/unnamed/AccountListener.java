package unnamed;

/**
 * Told when the logged-in account changes (login, guest account, logout): the account store
 * (AccountHolder) hands the new account and its cookie to every listener added through
 * LoginService.saveProfile.
 */
public interface AccountListener {
    void onAccountChanged(AccountCookie accountCookie);
}
