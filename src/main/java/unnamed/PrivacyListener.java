package unnamed;

/**
 * Asked by a login form before it logs in: whether the user accepted the privacy terms (the
 * listener may show its own prompt when not).
 */
public interface PrivacyListener {
    boolean checkPrivacy();
}
