package unnamed;

/**
 * The one-click login helper's callback: it handles a failure in onFail.
 */
public abstract class OneClickLoginListener implements OneClickLoginCallback {

    public abstract void onFail(String message);

    @Override
    public void onFailure(String message) {
        onFail(message);
    }
}
