package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

/**
 * Hears the audio player: loading a chapter (and its fee check), state changes, position,
 * buffering, errors and the end of a chapter. The weight orders the listeners.
 */
public interface PlaybackListener {

    int getWeight();

    void setWeight(int weight);

    void loadPlayTasker(int bookId, int chapterId);

    void loadPlayTaskerFinish(ChapterBean chapter, String defaultTitle);

    void loadFeeTasker(ChapterBean chapter);

    void loadFeeTaskerFinish(ChapterBean chapter);

    void onPlayPositionChanged(ChapterBean chapter, int playPosition);

    void onPlayerStateChanged(ChapterBean chapter, String defaultName, int newState);

    void onMediaParepared(ChapterBean chapter, int duration);

    void onMediaError(int code, int status, Exception exception);

    void onBufferingProgressChanged(ChapterBean chapter, int percent);

    void cancel(int id, int stat);

    void onCompletion(ChapterBean chapter);
}
