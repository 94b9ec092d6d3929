package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off or on the main thread: a shared pool for background work, one serial worker for
 * work that must run in order, and the main looper's handler for UI work. Work may be bound to a
 * token (an activity, a view, ...) so that it can be removed together, and work bound to an
 * activity is dropped once the activity is finishing.
 */
public final class ThreadUtil {

    /** Produces a value in the background (see {@link #runAsync(Provider, Consumer)}). */
    public interface Provider<T> {
        T provide();
    }

    /** Takes the value of a {@link Provider} on the main thread. */
    public interface Consumer<T> {
        void consume(T item);
    }

    /** A consumer under the name most callers use. */
    public interface Consumer2<T> extends Consumer<T> {
    }

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedFactory("ThreadUtil-pool"));

    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(new NamedFactory("ThreadUtil-serial"));

    private ThreadUtil() {
    }

    /** Names the threads so that logs tell them apart; they don't keep the process alive. */
    private static final class NamedFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }

    // ---- background ----

    public static Future<?> execute(Runnable runnable) {
        return POOL.submit(runnable);
    }

    /** Background work for an owner; the owner is only a tag here, the work runs regardless. */
    public static Future<?> execute(Object owner, Runnable runnable) {
        return execute(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        return execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Background work for an owner; the owner is only a tag here, the work runs regardless. */
    public static void runInBackground(Object owner, Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runOnWorker(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runTask(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs work one after another on a single worker thread. */
    public static void runSerial(Runnable runnable) {
        SERIAL.execute(runnable);
    }

    /** Makes a value in the background and hands it to the consumer on the main thread. */
    public static <T> void runAsync(final Provider<T> provider, final Consumer<T> consumer) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final T value = provider.provide();
                if (consumer != null) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            consumer.consume(value);
                        }
                    });
                }
            }
        });
    }

    public static <T> void execute(Provider<T> provider, Consumer<T> consumer) {
        runAsync(provider, consumer);
    }

    public static <T> void executeInBackground(Provider<T> provider, Consumer<T> consumer) {
        runAsync(provider, consumer);
    }

    // ---- main thread ----

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws with the given message when called off the main thread. */
    public static void assertUiThread(String message) {
        if (!isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    /** Runs at once when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /** As {@link #runOnUiThread(Runnable)}, skipped when the context is a finishing activity. */
    public static void runOnUiThread(Context context, Runnable runnable) {
        if (isAlive(context)) {
            runOnUiThread(bindToAlive(context, runnable));
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMainThreadNow(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Always posts, even from the main thread, so the work runs after the current message. */
    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /** Posts main-thread work bound to a context: skipped once the context is a finishing activity. */
    public static void post(Context context, Runnable runnable) {
        postDelayed(context, runnable, 0);
    }

    public static void postToMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void postOnMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /** Delayed main-thread work bound to a context: removed with it and skipped once it finishes. */
    public static void postDelayed(Context context, Runnable runnable, long delayMillis) {
        postAtTime(context, bindToAlive(context, runnable), delayMillis);
    }

    public static void postDelayedWithContext(Context context, Runnable runnable, long delayMillis) {
        postDelayed(context, runnable, delayMillis);
    }

    public static void postDelayedIfAlive(Activity activity, Runnable runnable, long delayMillis) {
        postDelayed(activity, runnable, delayMillis);
    }

    /** Runs main-thread work for an activity unless the activity is finishing. */
    public static void runIfAlive(Activity activity, Runnable runnable) {
        runOnUiThread(activity, runnable);
    }

    /** Posts work bound to a token; {@link #removeCallbacks(Object)} with that token drops it. */
    public static void runBound(Object token, Runnable runnable) {
        postAtTime(token, token instanceof Context ? bindToAlive((Context) token, runnable) : runnable, 0);
    }

    /** As {@link #runBound(Object, Runnable)}, after a delay. */
    public static void runBound(Object token, Runnable runnable, long delayMillis) {
        postAtTime(token, token instanceof Context ? bindToAlive((Context) token, runnable) : runnable, delayMillis);
    }

    private static void postAtTime(Object token, Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    /** Drops the posted runnable, or all work posted with this token. */
    public static void removeCallbacks(Object tokenOrRunnable) {
        if (tokenOrRunnable == null) {
            return;
        }
        if (tokenOrRunnable instanceof Runnable) {
            MAIN_HANDLER.removeCallbacks((Runnable) tokenOrRunnable);
        }
        MAIN_HANDLER.removeCallbacksAndMessages(tokenOrRunnable);
    }

    /** Drops the work of this token again after a delay, catching work posted in the meantime. */
    public static void removeCallbacksDelayed(final Object tokenOrRunnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeCallbacks(tokenOrRunnable);
            }
        }, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }

    private static boolean isAlive(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static Runnable bindToAlive(final Context context, final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                if (isAlive(context)) {
                    runnable.run();
                }
            }
        };
    }

    // ---- thread names for logs ----

    public static String getThreadName() {
        return Thread.currentThread().getName();
    }

    public static String currentThreadName() {
        return getThreadName();
    }

    /** The current thread's name and id, and whether it is the main thread. */
    public static String currentThreadInfo() {
        Thread thread = Thread.currentThread();
        return thread.getName() + "(" + thread.getId() + (isMainThread() ? ", main" : "") + ")";
    }
}
