/*
 * Binds an Activity to AudioPlayerService, listens for its status changes and mirrors them into an
 * AudioPlayerController session as one of four playback states. bindService both binds and starts
 * the service. Once it connects, the controller registers as a callback, syncs the current status
 * and runs queued tasks. Every transition goes through dispatchState into updateSession, which
 * creates the session lazily while a service is connected and drops it on STATE_IDLE. Subclasses
 * supply the Context, which must be an Activity, and a playback source.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.util.ArrayList;
import java.util.List;

public abstract class AudioPlayerController2 implements AudioPlayerService.PlaybackCallback {
    public AudioPlayerService service;
    public AudioPlayerController session;
    public boolean bound;

    public final List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * The bind callback only accepts AudioPlayerService.LocalBinder. Any other binder is ignored,
     * and service stays null.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof AudioPlayerService.LocalBinder) {
                AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
                AudioPlayerController2.this.service = binder.getService();
                // Registration and the status sync happen before the queued tasks run, so the
                // tasks find the callback in place and the session already updated.
                AudioPlayerController2.this.registerAndSync();
                AudioPlayerController2.this.runPendingTasks();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only acts if a service was connected. STATE_IDLE is dispatched after service is set
            // to null, so updateSession can only update an existing session here, never create
            // one.
            if (AudioPlayerController2.this.service != null) {
                AudioPlayerController2.this.service.unRegisterCallback(AudioPlayerController2.this);
                AudioPlayerController2.this.service.clearCallbackList();
                AudioPlayerController2.this.service = null;
                AudioPlayerController2.this.dispatchState(PlaybackState.STATE_IDLE);
            }
        }
    };

    @Override
    public void onError(int status, String errorMsg) {
    }

    @Override
    public void onStatusChanged(int lastStatus, int currentStatus) {

        Logger3.log("RecordingStatusInEntry", String.valueOf(lastStatus) + " TO " + String.valueOf(currentStatus));
        // A repeated status is ignored, so a change from 1 to 1 dispatches nothing.
        if (lastStatus == currentStatus) {
            return;
        }

        // Maps the service status transition to a playback state
        if (lastStatus == 3 && currentStatus == 0
                || lastStatus == 1 && currentStatus == 0) {
            // Status 0 after 3 or after 1 means idle. Every pair is matched exactly: for example,
            // 2 to 3 gives STATE_PAUSED and 1 to 2 gives STATE_STOPPED.
            dispatchState(PlaybackState.STATE_IDLE);
            return;
        }

        if (lastStatus == 0 && currentStatus == 1) {
            dispatchState(PlaybackState.STATE_PLAYING);
            return;
        }

        if (lastStatus == 1 && currentStatus == 2) {
            dispatchState(PlaybackState.STATE_STOPPED);
            return;
        }

        if (lastStatus == 2 && currentStatus == 3) {
            dispatchState(PlaybackState.STATE_PAUSED);
            return;
        }

        if (lastStatus == 3 && currentStatus == 1) {
            dispatchState(PlaybackState.STATE_PLAYING);
            return;
        }

        if (lastStatus == 3 && currentStatus == 4) {
            dispatchState(PlaybackState.STATE_STOPPED);
            return;
        }

        if (lastStatus == 4 && currentStatus == 3) {
            dispatchState(PlaybackState.STATE_PAUSED);
            return;
        }

        if (lastStatus == 4 && currentStatus == 1) {
            dispatchState(PlaybackState.STATE_PLAYING);
            return;
        }

        // Any pair not listed above, such as 0 to 2, falls back to STATE_IDLE, which also clears
        // the session reference.
        dispatchState(PlaybackState.STATE_IDLE);
    }

    public abstract int getPlaybackSource();

    public abstract Context getContext();

    /**
     * Does nothing while a service is connected or a bind has been accepted. bound holds
     * bindService's result, so a refused bind lets a later call try again.
     */
    public void bindService() {
        if (service != null) {
            return;
        }

        if (bound) {
            return;
        }

        Context context = getContext();
        // getContext must return an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        bound = activity.bindService(new Intent(activity, AudioPlayerService.class), connection, Context.BIND_AUTO_CREATE);

        // Starting the service as well as binding it keeps it alive after unbinding. A failure to
        // start is printed and ignored, and the bind stands.
        Intent i = new Intent(activity, AudioPlayerService.class);
        try {
            activity.startService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void unbindService2() {
        // Needs only an accepted bind, whether or not the service has connected yet. Pending tasks
        // are dropped first, so none run after unbinding.
        if (bound) {
            bound = false;
            clearPendingTasks();
            ((Activity) getContext()).unbindService(connection);

            if (service != null) {
                service.unRegisterCallback(this);
                service = null;
            }
        }
    }

    /**
     * Reads the service's current status right after registering, so the session matches it
     * without waiting for the next transition.
     */
    public void registerAndSync() {
        if (service != null) {
            service.registerCallback(this);
            updatePlaybackState();
        }
    }

    /**
     * Runs queued tasks in insertion order on the calling thread while holding the list's lock,
     * then empties the list.
     */
    public final void runPendingTasks() {
        synchronized (pendingTasks) {
            for (Runnable runnable : pendingTasks) {
                runnable.run();
            }
            pendingTasks.clear();
        }
    }

    public final void clearPendingTasks() {
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
    }

    public final void dispatchState(int state) {
        updateSession(state);
    }

    /**
     * Without a session, one is created only while a service is connected, and it is wired to that
     * service with setupCallback. If create returns null, the state is dropped.
     */
    public final void updateSession(int state) {
        if (session == null) {
            if (service == null) {
                return;
            }
            session = AudioPlayerController.create(this);
            if (session == null) {
                return;
            }
            session.setupCallback(service);
        }
        session.updateState(state);
        // After STATE_IDLE the reference is cleared, so the next state builds a new session.
        if (state == PlaybackState.STATE_IDLE) {
            session = null;
        }
    }

    /**
     * Collapses the current session but keeps the reference, so later states still go to it.
     */
    public final void releaseSession() {
        if (session != null) {
            session.collapse();
        }
    }

    /**
     * Maps the service's current status: 3 gives PAUSED and 4 gives STOPPED, both after collapsing
     * the session. 1 gives PLAYING, and anything else gives IDLE.
     */
    public final void updatePlaybackState() {
        if (service == null) {
            return;
        }
        int status = service.getStatus();
        if (status == 3) {
            releaseSession();
            dispatchState(PlaybackState.STATE_PAUSED);
        } else if (status == 4) {
            releaseSession();
            dispatchState(PlaybackState.STATE_STOPPED);
        } else if (status == 1) {
            dispatchState(PlaybackState.STATE_PLAYING);
        } else {
            dispatchState(PlaybackState.STATE_IDLE);
        }
    }

    /**
     * These values are not the service's status codes: service status 3 maps to STATE_PAUSED (2),
     * and status 4 maps to STATE_STOPPED (3).
     */
    public static class PlaybackState {
        public static int STATE_IDLE = 0;
        public static int STATE_PLAYING = 1;
        public static int STATE_PAUSED = 2;
        public static int STATE_STOPPED = 3;
    }
}
