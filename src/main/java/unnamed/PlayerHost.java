/*
 * Abstract host that forwards play-state changes to an audio player controller, which it creates
 * on demand and drops once the state returns to idle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

public abstract class PlayerHost {

    /**
     * Player state
     */
    public static class PlayerStates {
        /**
         * These are mutable ints, not constants; dispatchState compares against IDLE at call time.
         */
        public static int IDLE = 0;
        public static int PLAYING = 1;
        public static int PAUSED = 2;
        public static int STOPPED = 3;
    }

    public AudioPlayerController helper;
    public abstract int getMode();

    public abstract Context getContext();

    public abstract Activity getActivity();

    public void setState(int playState) {
        dispatchState(playState);
    }

    /**
     * If create returns null, the state is dropped and the next call tries again. Example:
     * setState(IDLE) on a live helper passes IDLE to it and then clears the field, so the next
     * state builds a new controller.
     */
    public final void dispatchState(int playState) {
        if (helper == null) {
            helper = AudioPlayerController.create(this);
            if (helper == null) {
                return;
            }
            helper.setupCallback((AudioPlayerService) null);
        }
        helper.updateState(playState);
        if (playState == PlayerStates.IDLE) {
            helper = null;
        }
    }

    public void release() {
        if (helper != null) {
            // Collapses the controller but keeps the reference.
            helper.collapse();
        }
    }

}
