package unnamed;

/**
 * Background and main-thread work under the name some screens use; it is {@link ThreadUtil}'s.
 */
public final class ThreadUtils3 {

    private ThreadUtils3() {
    }

    public static void runAsync(Runnable runnable) {
        ThreadUtil.runAsync(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        ThreadUtil.runInBackground(runnable);
    }

    public static void postOnMainThread(Runnable runnable) {
        ThreadUtil.postOnMainThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtil.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        ThreadUtil.cancel(runnable);
    }
}
