package unnamed;

/**
 * One version of the Chameleon template resources as the server announces it (ChameleonApi's
 * update check): where the zip is, its version and the MD5 the downloaded zip must have.
 * ResourceUpdateManager compares and installs it.
 */
public class RemoteResource {

    public final String downloadUrl;
    public final String version;
    public final String md5;

    public RemoteResource(String downloadUrl, String version, String md5) {
        this.downloadUrl = downloadUrl;
        this.version = version;
        this.md5 = md5;
    }
}
