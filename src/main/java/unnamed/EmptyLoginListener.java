package unnamed;

/**
 * A no-op listener for callers that must pass one but ignore login completion.
 */
public class EmptyLoginListener implements LoginCallback2 {
    @Override
    public void onLoginComplete() {

    }
}
