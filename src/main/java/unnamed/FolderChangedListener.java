package unnamed;

/** Told when the books of a shelf folder (by its name) have changed. */
public interface FolderChangedListener {
    void onFolderChanged(String folderName);
}
