package unnamed;

/**
 * A page that shows media uploads (the paike upload and auth screens): told when an item is
 * prepared for upload, as its upload progresses and when it ends.
 */
public interface PaiKePageCallback {
    /** An item was prepared for upload; returns whether the page took it. */
    boolean startUpdate(UploadFileInfo info);

    void updateProgress(UploadFileInfo info);

    void updateResult(UploadFileInfo info);
}
