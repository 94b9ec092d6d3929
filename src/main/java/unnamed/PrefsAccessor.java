package unnamed;

public final class PrefsAccessor {
    /**
     * Reads a string preference by key from the registered PreferenceService.
     */
    public static String getPreference(String str) {
        return ModuleRegistry2.get(PreferenceService.class).getString(str);
    }
}
