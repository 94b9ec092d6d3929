package unnamed;

/**
 * A row of the SPLASH_LOCAL_IMAGE table (greenDAO, see SplashLocalImageDao): a file downloaded for
 * splash ads (image, video or zip) with its remote url, where it lies on the device and the end
 * time of the last splash that uses it, after which SplashCacheManager may delete it.
 */
public class SplashLocalImage {

    private Long id;
    private String imageUrl;
    private String localPath;
    private long endTime;

    public SplashLocalImage() {
    }

    public SplashLocalImage(Long id, String imageUrl, String localPath, long endTime) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.localPath = localPath;
        this.endTime = endTime;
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

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
