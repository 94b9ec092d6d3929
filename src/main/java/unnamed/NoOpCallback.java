package unnamed;

/**
 * A no-op implementation of the {@link SelectionCallback}.
 */
public class NoOpCallback implements SelectionCallback {
    /**
     * Discards the selected image string and ignores cancel.
     */
    @Override
    public void onSelected(String imageAsString) {
    }

    @Override
    public void onCancel() {

    }
}
