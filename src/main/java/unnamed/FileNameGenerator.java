package unnamed;

/**
 * Names the local files of downloaded URLs: getPath gives the file of the finished download,
 * getBackupPath the file the download is written to (or kept in) meanwhile. CacheFiles turns both
 * into Files; the flag selects a variant of the URL's file (a preview or a temporary one).
 */
public interface FileNameGenerator {

    String getPath(String url, Boolean flag);

    String getBackupPath(String url, Boolean flag);
}
