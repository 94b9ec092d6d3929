package unnamed;

/**
 * The download side of the Chameleon layout engine: the engine hands the url of a template
 * resource zip and the path to save it at, and hears back through the listener. The host app
 * supplies the implementation (ChameleonApi.getPlugin()) when it builds Chameleon.
 */
public interface CacheStorage {

    /**
     * Downloads url into the file at path and reports to listener when done.
     */
    void download(String url, String path, ResourceDownloader.DownloadListener listener);
}
