package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/*
 * Stand-in for simple-crop-image-lib's MonitoredActivity (the library is not served): an
 * Activity that tells its life-cycle listeners when it is created, started, stopped and
 * destroyed. LifeCycleAdapter keeps the app's shrunk names: a = onActivityCreated,
 * b = onActivityDestroyed, c = onActivityStarted, d = onActivityStopped.
 */
public class MonitoredActivity extends Activity {
    private final ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    /** The life-cycle events of a MonitoredActivity. */
    public interface LifeCycleListener {
        void a(MonitoredActivity activity);

        void b(MonitoredActivity activity);

        void c(MonitoredActivity activity);

        void d(MonitoredActivity activity);
    }

    /** A listener that ignores each event; subclasses override the ones they need. */
    public static class LifeCycleAdapter implements LifeCycleListener {
        @Override
        public void a(MonitoredActivity activity) {
        }

        @Override
        public void b(MonitoredActivity activity) {
        }

        @Override
        public void c(MonitoredActivity activity) {
        }

        @Override
        public void d(MonitoredActivity activity) {
        }
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (LifeCycleListener l : new ArrayList<>(listeners)) {
            l.a(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifeCycleListener l : new ArrayList<>(listeners)) {
            l.b(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener l : new ArrayList<>(listeners)) {
            l.c(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener l : new ArrayList<>(listeners)) {
            l.d(this);
        }
    }
}
