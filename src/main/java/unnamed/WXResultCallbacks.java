package unnamed;

/**
 * Hands WeChat's answers (WXEntryActivity) to whoever started the request: the code of a granted
 * authorization, a failure with its reason, or a cancel. One request waits at a time; each answer
 * is delivered once and then the waiting callback is dropped.
 */
public final class WXResultCallbacks {

    /** The side that asked WeChat for something and waits for the answer. */
    public interface Callback {
        void onAuthSuccess(String code);

        void onFailure(String reason);

        void onCancel();
    }

    private static Callback callback;
    private static String failReason;

    private WXResultCallbacks() {
    }

    /** Registers the callback of the request just sent (replacing an older one). */
    public static synchronized void register(Callback newCallback) {
        callback = newCallback;
        failReason = null;
    }

    public static synchronized void unregister(Callback oldCallback) {
        if (callback == oldCallback) {
            callback = null;
        }
    }

    /** Reason reported with the next failure that brings none of its own. */
    public static synchronized void setFailReason(String reason) {
        failReason = reason;
    }

    public static void notifyAuthSuccess(String code) {
        Callback target = take();
        if (target != null) {
            target.onAuthSuccess(code);
        }
    }

    /** A null reason reports the one set by setFailReason. */
    public static void notifyFailure(String reason) {
        String message;
        synchronized (WXResultCallbacks.class) {
            message = reason != null ? reason : failReason;
        }
        Callback target = take();
        if (target != null) {
            target.onFailure(message);
        }
    }

    public static void notifyCancel() {
        Callback target = take();
        if (target != null) {
            target.onCancel();
        }
    }

    private static synchronized Callback take() {
        Callback target = callback;
        callback = null;
        failReason = null;
        return target;
    }
}
