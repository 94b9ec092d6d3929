package unnamed;

public class ConfigConstants {
    /**
     * Same value as ProcessConfig.DEFAULT_MODE, read when this class initializes.
     */
    public static final int DEFAULT_MODE = ProcessConfig.DEFAULT_MODE;

    static {
        // reads ProcessConfig during class initialization; the value is not kept
        int flagLandscape = ProcessConfig.FLAG_LANDSCAPE;
    }
}
