package unnamed;

/**
 * greenDAO entity (table of AdDownloadFileDao): one file that an ad download wrote for an app
 * package, so the store can find and delete a package's downloaded files.
 */
public class AdDownloadFile {
    public Long id;
    public String packageName;
    public String localFile;

    public AdDownloadFile() {
    }

    public AdDownloadFile(Long id, String packageName, String localFile) {
        this.id = id;
        this.packageName = packageName;
        this.localFile = localFile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }
}
