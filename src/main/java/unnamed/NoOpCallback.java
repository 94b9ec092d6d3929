package unnamed;

/**
 * A no-op implementation of the {@link SelectionCallback}.
 */
public class NoOpCallback implements SelectionCallback {
    /**
     * Ignores the selection, the error message and cancel.
     */
    @Override
    public void onSuccess(SelectionItem item, WeChatUserInfo userInfo) {
    }

    @Override
    public void onError(String imageAsString) {
    }

    @Override
    public void onCancel() {

    }
}
