package unnamed;

/**
 * Reads the app's default preferences under the name the video cards use; PreferenceStore holds
 * them.
 */
public final class PreferenceUtil {

    private PreferenceUtil() {
    }

    public static int getInt(String key, int defaultValue) {
        return PreferenceStore.getInt(key, defaultValue);
    }
}
