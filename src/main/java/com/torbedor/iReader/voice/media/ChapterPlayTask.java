package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

/**
 * <p>
 * ChapterPlayTask is a simple {@link Runnable} class, which notifies the player
 * that loading the fee information of a chapter has started.
 */
public class ChapterPlayTask implements Runnable {

    public final VoicePlayer player;
    public final ChapterBean chapter;

    public ChapterPlayTask(VoicePlayer player, ChapterBean chapter) {
        this.player = player;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        // As a Runnable, this notification can be posted to a handler and run later rather than
        // inline.
        player.notifyLoadFeeStarted(chapter);
    }
}
