/*
 * Names a download file by hashing its URL and adding the URL's extension if it has one; the
 * backup path adds a fixed suffix, and isTemp is not read.
 */
package unnamed;

import android.text.TextUtils;

public class DownloadFileNamer implements FileNameGenerator {

    @Override
    public String getPath(String url, Boolean isTemp) {
        String extension = getExtension(url);
        String name = HashUtil.hash(url);
        // An empty extension leaves the bare hash with no dot; for "x/y." the extension is "", so
        // the name is the hash alone.
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    @Override
    public String getBackupPath(String url, Boolean isTemp) {
        return getPath(url, isTemp) + ".YDDownload";
    }

    public final String getExtension(String path) {
        String extension;
        int i = path.lastIndexOf('.');
        int p = path.lastIndexOf('/');

        // only a dot after the last slash with at most four following characters counts
        if (i != -1 && i > p && i + 2 + 4 > path.length()) {
            extension = path.substring(i + 1);
        } else {
            extension = "";
        }
        return extension;
    }

}
