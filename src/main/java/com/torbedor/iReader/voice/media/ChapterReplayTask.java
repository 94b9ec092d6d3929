/*
 * Runnable that resets the callback player's playback for the book and chapter ids of the
 * callback's chapter.
 */
package com.torbedor.iReader.voice.media;

public class ChapterReplayTask implements Runnable {

    public final ChapterFeeCallback callback;

    public ChapterReplayTask(ChapterFeeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VoicePlayer.resetPlaybackOf(callback.player, callback.chapter.mBookId, callback.chapter.mChapterId);
    }
}
