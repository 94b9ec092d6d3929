/*
 * Runs a Callable on the main thread and hands its result or exception back to the caller,
 * blocking other threads up to a timeout. Atomic references carry the outcome across threads and a
 * one-count latch marks completion.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a callable on the UI thread
 */
public class MainThreadExecutor {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> T runOnMain(final Callable<T> c, int timeoutMillis) throws Throwable {
        // On the main looper the call runs directly; posting and waiting would block the very
        // thread that must run it.
        if (mainHandler.getLooper() == Looper.myLooper()) {
            return c.call();
        } else {
            return runOnMainAndWait(c, timeoutMillis);
        }
    }

    public static <T> T runOnMainAndWait(final Callable<T> callable, int timeoutMillis) throws Throwable {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(callable.call());
                } catch (Throwable t) {
                    error.set(t);
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            // After a timeout or interrupt execution continues, so result.get() can return null
            // while the posted task runs later.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
            // Ignored
        }

        Throwable maybeError = error.get();
        if (maybeError != null) {
            throw maybeError;
        }
        return result.get();
    }
}
