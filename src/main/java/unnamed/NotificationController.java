package unnamed;

/**
 * Keeps the resident hot-search notification in step with the user's setting. NavibarHomeActivity
 * calls update(false) when the app is left with the back key: the notification service is then
 * (re)started so the notification outlives the activity, or stopped when the setting is off.
 */
public final class NotificationController {

    public static final String TYPE_SEARCH_HOT = "notification_type_search_hot";

    private static volatile NotificationController instance;

    private NotificationController() {
    }

    public static NotificationController getInstance() {
        if (instance == null) {
            synchronized (NotificationController.class) {
                if (instance == null) {
                    instance = new NotificationController();
                }
            }
        }
        return instance;
    }

    /**
     * @param inForeground whether the app is still in the foreground; from the background the
     *                     service must be started as a foreground service (Android 8.0+).
     */
    public void update(boolean inForeground) {
        if (AppSettings.getInstance().isSearchHotNotificationEnabled()) {
            NotificationHelper2.openNotificationWithMode(TYPE_SEARCH_HOT, null, !inForeground);
        } else {
            NotificationHelper2.closeNotification(TYPE_SEARCH_HOT);
        }
    }
}
