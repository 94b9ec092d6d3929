package unnamed;

/**
 * The app's logging facade (Logger4) under the name that the download manager, the network
 * quality monitors and some cards log through.
 */
public class LogUtils extends Logger4 {

    public static void setDebug(boolean enabled) {
        setDebugEnabled(enabled);
    }
}
