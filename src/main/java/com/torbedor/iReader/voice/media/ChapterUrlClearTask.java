/*
 * Runnable built with an AccountChangeListener, acting on that listener's player; the stop always
 * comes before the chapters are cleared.
 */
package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.List;

/**
 * 停止播放，并清除所有章节的媒体url和token
 */
public class ChapterUrlClearTask implements Runnable {

    public final AccountChangeListener owner;

    public ChapterUrlClearTask(AccountChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.player.stop();
        List<ChapterBean> chapters = owner.player.chapters;
        // A null chapter list leaves only the stop; an empty list changes nothing more.
        if (chapters != null) {
            for (ChapterBean chapter : chapters) {
                chapter.mMediaUrl = null;
                chapter.mToken = null;
            }
        }
    }
}
