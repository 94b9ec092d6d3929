package unnamed;

/**
 * Whether the screenshot/shake feedback entry is switched on (stored setting
 * "feedback_entry_enabled", off by default).
 */
public final class FeedbackSwitch {

    public static final String KEY = "feedback_entry_enabled";

    private FeedbackSwitch() {
    }

    public static boolean isEnabled() {
        return PreferenceStore.getBoolean(KEY, false);
    }
}
