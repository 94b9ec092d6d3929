package unnamed;

/**
 * The experiment bucket this user is in, as the A/B config last set it (AppConfig.setBucketId).
 */
public final class BucketManager {
    public static final BucketManager INSTANCE = new BucketManager();

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public String getBucket() {
        return String.valueOf(AppConfig.getInstance().bucketId);
    }
}
