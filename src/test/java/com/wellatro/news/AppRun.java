package com.wellatro.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests and the start command share when they run the app under Robolectric: the
 * stand-in server named to the app, the looper run with its clock moving on, the activities the
 * app starts, and the texts a screen shows.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Starts the stand-in server on a free port and names it to the app, the news API and the
     * reader's (before the Application is made).
     */
    public static int startServer() throws Exception {
        int port = StubServer.start(0);
        System.setProperty("news.api.base", "http://127.0.0.1:" + port + "/Website/");
        System.setProperty("ireader.api.base", StubServer.readerBase(port));
        return port;
    }

    public static void stopServer(int port) {
        StubServer.stop(port);
        System.clearProperty("news.api.base");
        System.clearProperty("ireader.api.base");
    }

    /**
     * initApp puts the app's own Instrumentation into the ActivityThread; Robolectric's teardown
     * calls finish() on whatever is there and needs its own back.
     */
    public static void restoreInstrumentation() throws Exception {
        Object thread = RuntimeEnvironment.getActivityThread();
        Field f = thread.getClass().getDeclaredField("mInstrumentation");
        f.setAccessible(true);
        f.set(thread, InstrumentationRegistry.getInstrumentation());
    }

    /** Runs the main looper, its clock moving on, until done or 20 s have passed. */
    public static boolean advanceUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }

    /** Creates the next activity the app has started, as the host would, or returns null. */
    public static Activity startNext(Application app) throws ClassNotFoundException {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The texts of the shown text views under v, in tree order. */
    public static Set<String> shownTexts(View v) {
        Set<String> out = new LinkedHashSet<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
