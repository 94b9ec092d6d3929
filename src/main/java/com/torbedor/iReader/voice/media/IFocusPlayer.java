package com.torbedor.iReader.voice.media;

/**
 * A player that gives way to other audio: {@link AudioFocusManager} pauses, stops or resumes it
 * when the audio focus changes.
 */
public interface IFocusPlayer {

    boolean isPlaying();

    void start();

    void pause();

    void stop();
}
