package unnamed;

/**
 * An entry of a file list (the local-file browser's files and folders, see
 * app.localfile.LocalFile); it marks what such a list may hold.
 */
public interface FileListItem {
}
