package unnamed;

/**
 * Switch of the client-side A/B grouping of new users (stored setting "local_abtest_enabled", off
 * by default): when on, the home screen buckets a first-run user by the SessionKey level instead
 * of the server experiment's value, and reports that group.
 */
public final class AbTestSwitch {
    public static final String KEY = "local_abtest_enabled";

    private static final AbTestSwitch INSTANCE = new AbTestSwitch();

    private AbTestSwitch() {
    }

    public static AbTestSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return PreferenceStore.getBoolean(KEY, false);
    }
}
