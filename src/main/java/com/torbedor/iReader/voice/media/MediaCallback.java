package com.torbedor.iReader.voice.media;

/**
 * Events of the audio player ({@link AacMediaPlayer}) for the voice player that drives it:
 * prepared with the duration, position and buffering progress, completion, errors and state
 * changes (0 stopped, 1 loading, 3 playing, 4 paused).
 */
public interface MediaCallback {

    void onPrepared(int duration);

    void onPositionChanged(int percent, int position, int duration);

    void onBufferingProgress(int progress);

    void onCompletion();

    void onError(Exception error);

    void onStateChanged(int state);
}
