/*
 * PlaybackListener that ignores every event, usable where some listener is required but no
 * reaction is wanted.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

public class NullPlayerListener implements PlaybackListener {
    @Override
    public int getWeight() {
        // Weight is fixed at Integer.MAX_VALUE, and setWeight has no effect.
        return Integer.MAX_VALUE;
    }

    @Override
    public void setWeight(int weight) {

    }

    @Override
    public void loadPlayTasker(int type, int bookId) {

    }

    @Override
    public void loadPlayTaskerFinish(ChapterBean url, String defaultTitle) {

    }

    @Override
    public void onPlayPositionChanged(ChapterBean bean, int second) {
    }

    @Override
    public void onPlayerStateChanged(ChapterBean chapter, String defaultName, int state) {
    }

    @Override
    public void loadFeeTasker(ChapterBean chapter) {

    }

    @Override
    public void loadFeeTaskerFinish(ChapterBean chapter) {

    }

    @Override
    public void onMediaParepared(ChapterBean url, int duration) {

    }


    @Override
    public void onMediaError(int code, int status, Exception e) {

    }

    @Override
    public void onBufferingProgressChanged(ChapterBean chapter, int progress) {

    }

    @Override
    public void onCompletion(ChapterBean chapter) {

    }

    @Override
    public void cancel(int albumId, int type) {

    }
}
