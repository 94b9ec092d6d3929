package unnamed;

/**
 * Hears how a one-click (operator token) login ended, before the login presenter handles it.
 */
public interface OneClickLoginCallback {
    void onSuccess();

    void onFailure(String message);
}
