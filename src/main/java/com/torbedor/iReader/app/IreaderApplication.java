package com.torbedor.iReader.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;


/**
 * The reader's application-wide context. The reader runs inside the host app, so this is not an
 * Application subclass but a wrapper round the host's application context: the host (or the
 * first reader screen) hands that context in through {@link #init(Context)}; until then the
 * process's current application is used. It also owns the main-thread handler and a small
 * background executor that the reader's code posts work to.
 */
public class IreaderApplication extends ContextWrapper {

    private static volatile IreaderApplication sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private IreaderApplication(Context base) {
        super(base);
    }

    /**
     * Binds the reader to the host's application context. Later calls keep the first binding.
     */
    public static synchronized IreaderApplication init(Context context) {
        if (sInstance == null && context != null) {
            Context app = context.getApplicationContext();
            sInstance = new IreaderApplication(app != null ? app : context);
        }
        return sInstance;
    }

    public static IreaderApplication getInstance() {
        if (sInstance == null) {
            init(currentApplication());
        }
        return sInstance;
    }

    /** Main-thread handler shared by the reader. */
    public Handler getHandler() {
        return mHandler;
    }

    public boolean post(Runnable task) {
        return mHandler.post(task);
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mHandler.post(task);
        }
    }

    /**
     * Runs the task on the main thread, after the current work: its callers (the global pop-ups and
     * their pictures, BackgroundTask's requests) show dialogs and start picture loads and requests
     * that do their own waiting elsewhere.
     */
    public void execute(Runnable task) {
        mHandler.post(task);
    }

    /** The host process's Application, found through ActivityThread when nobody called init. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
