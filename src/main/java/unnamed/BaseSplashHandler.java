package unnamed;

/**
 * Common part of the splash controllers: the callback a screen gives them to learn when the
 * splash is over.
 */
public interface BaseSplashHandler {

    /**
     * Told once the splash has finished (shown to the end, skipped or failed).
     */
    interface SplashCallback {
        void onFinish();
    }
}
