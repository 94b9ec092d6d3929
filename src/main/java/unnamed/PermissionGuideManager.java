package unnamed;

/**
 * Decides whether the home screen's start-up permission guide has anything to ask: it runs while
 * one of the permissions the app asks for at start (phone state, storage) is not granted.
 */
public class PermissionGuideManager {

    private static final PermissionGuideManager INSTANCE = new PermissionGuideManager();

    public static PermissionGuideManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldRequest() {
        return PermissionStrategyFactory.INSTANCE.currentStrategy().getAllPermissions().length > 0;
    }
}
