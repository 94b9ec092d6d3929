/*
 * Holds the base address for atlas pages and a feature flag that is off.
 */
package unnamed;

public class AppConstants {

    public static final String ATLAS_BASE_URL = "https://atlas.feedsite.example";


    public static final Boolean FEATURE_ENABLED = false;
}
