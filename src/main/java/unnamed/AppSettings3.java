package unnamed;

/**
 * Small app-wide flags and time stamps kept in the shared preferences ("share_data"): the
 * last-seen time of each navigation entry in a full-content navigation card (keyed by group,
 * channel and entry title, so a newer entry is highlighted until tapped), and the once-only
 * prompts of the content page (the reward dialog after a push, the left-slide hint).
 */
public class AppSettings3 {
    private static final String KEY_NAVI_PREFIX = "navi_item_time_";
    private static final String KEY_JILI_DIALOG_TIME = "push_jili_dialog_show_time";
    private static final String KEY_LEFT_SLIDE_SHOWN = "content_left_slide_shown";
    /** The reward dialog is shown at most once in this time. */
    private static final long JILI_DIALOG_INTERVAL = 24L * 60 * 60 * 1000;

    private static final AppSettings3 INSTANCE = new AppSettings3();

    public static AppSettings3 getInstance() {
        return INSTANCE;
    }

    private static String naviKey(String groupFromId, String channelFromId, String title) {
        return KEY_NAVI_PREFIX + groupFromId + "_" + channelFromId + "_" + title;
    }

    /** The time stamp saved for this navigation entry, 0 when none was saved. */
    public long getLongByKeys(String groupFromId, String channelFromId, String title) {
        Object value = SharedPrefUtil.getPref(naviKey(groupFromId, channelFromId, title), 0L);
        return value instanceof Long ? (Long) value : 0L;
    }

    public void saveLongByKeys(String groupFromId, String channelFromId, String title, long value) {
        SharedPrefUtil.putPref(naviKey(groupFromId, channelFromId, title), value);
    }

    public boolean isPushJiliDialogShownRecently() {
        Object value = SharedPrefUtil.getPref(KEY_JILI_DIALOG_TIME, 0L);
        long shownAt = value instanceof Long ? (Long) value : 0L;
        return shownAt > 0 && System.currentTimeMillis() - shownAt < JILI_DIALOG_INTERVAL;
    }

    public void savePushJiliDialogShowTime() {
        SharedPrefUtil.putPref(KEY_JILI_DIALOG_TIME, System.currentTimeMillis());
    }

    public boolean isContentLeftSlideShown() {
        return Boolean.TRUE.equals(SharedPrefUtil.getPref(KEY_LEFT_SLIDE_SHOWN, false));
    }

    public void markContentLeftSlideShown() {
        SharedPrefUtil.putPref(KEY_LEFT_SLIDE_SHOWN, true);
    }
}
