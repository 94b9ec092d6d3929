package unnamed;

/**
 * The default answers of ExperimentFeature.isAvailable: the features that keep the default
 * behaviour hand their call here. An experiment is available (its stored config is applied and it
 * is not reset at registration) unless the feature itself decides otherwise.
 */
public final class ConfigDefaults {

    private ConfigDefaults() {
    }

    public static boolean isAvailable(ExperimentFeature feature) {
        return true;
    }
}
