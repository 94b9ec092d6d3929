/*
 * Base PlaybackListener whose callbacks all do nothing, so a subclass overrides only the events it
 * needs, as NotificationPlayerListener does.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

public abstract class BasePlayerListener implements PlaybackListener {

    /**
     * Returned by getWeight; starts at 1 and changes only through setWeight.
     */
    public int weight = 1;

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * The empty bodies mean an event a subclass does not override is simply dropped.
     */
    @Override
    public void loadPlayTasker(int bookId, int chapterId) {

    }

    @Override
    public void loadPlayTaskerFinish(ChapterBean chapter, String defaultTitle) {

    }

    @Override
    public void loadFeeTasker(ChapterBean chapter) {

    }

    @Override
    public void loadFeeTaskerFinish(ChapterBean chapter) {

    }


    @Override
    public void onPlayPositionChanged(ChapterBean chapter, int playPosition) {

    }


    @Override
    public void onPlayerStateChanged(ChapterBean chapter, String defaultName, int newState) {

    }


    @Override
    public void onMediaParepared(ChapterBean chapter, int duration) {
    }


    @Override
    public void onMediaError(int code, int status, Exception exception) {
    }


    @Override
    public void onBufferingProgressChanged(ChapterBean chapter, int percent) {

    }

    @Override
    public void cancel(int id, int stat) {

    }

    @Override
    public void onCompletion(ChapterBean chapter) {

    }


}
