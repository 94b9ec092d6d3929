package unnamed;

/**
 * The availability check of the experiment features under the name some of them call it by; it
 * is {@link ConfigDefaults#isAvailable(ExperimentFeature)}.
 */
public final class ExperimentFeatureHelper {

    private ExperimentFeatureHelper() {
    }

    public static boolean getDefaultTrueOrReportEach(ExperimentFeature feature) {
        return ConfigDefaults.isAvailable(feature);
    }
}
