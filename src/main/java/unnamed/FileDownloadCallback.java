/*
 * Reports a finished download by key, with its file and an int result.
 */
package unnamed;

import java.io.File;

public interface FileDownloadCallback {
    void onFileDone(String key, File file, int result);
}
