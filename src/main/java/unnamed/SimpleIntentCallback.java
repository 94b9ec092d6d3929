package unnamed;

/**
 * An {@link IntentCallback} for login screens: onIntent hears a finished login, and the login
 * screens call onComplete alone when they close without one (back press, failed or closed login),
 * which this class hands on as onCancel.
 */
public abstract class SimpleIntentCallback implements IntentCallback {

    /** The login screen closed without a login. */
    public abstract void onCancel();

    @Override
    public void onComplete() {
        onCancel();
    }
}
