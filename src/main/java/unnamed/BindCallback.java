package unnamed;

/**
 * Result of a bind or login flow that a screen started (bind mobile, bind WeChat, change the
 * bound mobile, log in before commenting): onSuccess when it completed, onFailed when it failed or
 * the user left it.
 */
public interface BindCallback {
    void onSuccess();

    void onFailed();
}
