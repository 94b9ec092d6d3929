package unnamed;

/**
 * A row of the PTRIMAGE_CONFIG table (greenDAO, see PTRImageConfigDao): a pull-to-refresh header
 * image downloaded for an ad config, with its remote url, where it lies on the device and the
 * latest expire time of the configs that use it, after which it may be deleted.
 */
public class PTRImageConfig {

    private Long id;
    private String imageUrl;
    private String localImageFilePath;
    private long expireTime;

    public PTRImageConfig() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
