package com.torbedor.iReader.voice.media;

import android.content.Context;
import android.media.AudioManager;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * Asks the system for the music audio focus when the player starts, and lets
 * {@link AudioFocusListener} pause or resume the player when another app takes or returns it.
 */
public class AudioFocusManager {

    private final IFocusPlayer mPlayer;
    private final AudioFocusListener mListener = new AudioFocusListener(this);

    public AudioFocusManager(IFocusPlayer player) {
        mPlayer = player;
    }

    public static IFocusPlayer getPlayer(AudioFocusManager manager) {
        return manager.mPlayer;
    }

    /** Requests lasting focus on the music stream; true when it was granted. */
    public boolean requestFocus() {
        AudioManager am = (AudioManager) IreaderApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        return am.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
