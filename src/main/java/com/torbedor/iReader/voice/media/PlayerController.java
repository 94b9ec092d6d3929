package com.torbedor.iReader.voice.media;

import com.torbedor.iReader.voice.entity.ChapterBean;

/**
 * What the notification and the player screens may ask of the audio player: play a chapter,
 * pause, stop, and which chapter is current in which state (0 idle, 1 stopped, 3 playing,
 * 4 done, 5 loading).
 */
public interface PlayerController {

    void playChapter(int bookId, int chapterId, int type);

    ChapterBean getCurrentChapter();

    int getPlayState();

    void pause();

    void stop();
}
