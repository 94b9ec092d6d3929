package unnamed;

/**
 * The login page's privacy check as the forms ask it (PrivacyListener.checkPrivacy); the page
 * answers in onPrivacyCheck.
 */
public abstract class PrivacyCheckListener implements PrivacyListener {

    public abstract boolean onPrivacyCheck();

    @Override
    public boolean checkPrivacy() {
        return onPrivacyCheck();
    }
}
