package unnamed;

/**
 * The level-gated logcat facade (LogUtil2) under the name that the article screens log through.
 */
public class LogUtil extends LogUtil2 {

    protected LogUtil() {
    }
}
