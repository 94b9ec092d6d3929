/*
 * Keeps a list of result observers and notifies them of success or failure only after markChanged
 * has been called. Each notification clears the changed flag and copies the list under the lock,
 * then calls observers outside it, so observers may add or remove themselves during a callback.
 * When a caller asks for the UI thread from another thread, each call is posted through the
 * application instead of run directly.
 */
package unnamed;

import android.os.Looper;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.LinkedList;

public class ObservableNotifier {

    public LinkedList<ResultCallback23> observers = new LinkedList<>();
    /**
     * Set by markChanged and consumed by notifyResultOnThread; a notify made while it is false
     * does nothing.
     */
    public boolean changed = false;

    public void addObserver(ResultCallback23 observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            // Adding an observer that is already listed does nothing, so it keeps its position and
            // is notified once.
            if (!observers.contains(observer)) {
                observers.addFirst(observer);
            }
        }
    }

    public void addObserverFirst(ResultCallback23 observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.addFirst(observer);
            }
        }
    }

    public void addObserverLast(ResultCallback23 observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            if (!observers.contains(observer)) {
                observers.addLast(observer);
            }
        }
    }

    public void notifyFailure() {
        notifyResult(false, null);
    }

    public void notifySuccess() {
        notifyResult(true, null);
    }

    public void markChanged() {
        changed = true;
    }

    public void clearChanged() {
        changed = false;
    }

    public synchronized void clearObservers() {
        observers.clear();
    }

    public boolean hasChanged() {
        return changed;
    }

    public void notifyResult(boolean result, Object info) {
        notifyResultOnThread(result, info, true);
    }

    public void notifyResultOnThread(boolean result, Object info, boolean need2UIThread) {
        ResultCallback23[] selObservers = null;
        synchronized (this) {
            // The flag is cleared first, so each markChanged allows one notification. A second
            // notify without a new mark does nothing. With no observers the flag is still cleared
            // and nothing is called.
            if (hasChanged()) {
                clearChanged();

                int size = observers.size();
                if (size == 0) {
                    return;
                }
                selObservers = new ResultCallback23[size];

                observers.toArray(selObservers);
            }
        }

        if (selObservers != null) {
            int length = selObservers.length;
            for (int i = 0; i < length; i++) {
                ResultCallback23 callback = selObservers[i];
                // With need2UIThread true off the main looper, a CallbackRunnable is posted for
                // each observer. On the main thread, or with need2UIThread false, onResult is
                // called directly and null entries are skipped.
                if (need2UIThread && Looper.myLooper() != Looper.getMainLooper()) {
                    IreaderApplication.getInstance().post(new CallbackRunnable(this, callback, result, info));
                } else {
                    if (callback != null) {
                        callback.onResult(this, result, info);
                    }
                }
            }
        }
    }
}
