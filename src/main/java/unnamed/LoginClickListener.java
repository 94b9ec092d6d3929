package unnamed;

/**
 * Hears a tap on the login button of a login form (mobile or password), valid input or not.
 */
public interface LoginClickListener {
    void onLoginClick();
}
