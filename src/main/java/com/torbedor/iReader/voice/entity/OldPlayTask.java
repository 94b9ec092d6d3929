package com.torbedor.iReader.voice.entity;

/**
 * The play progress of an album as older versions saved it (the "play task" file): the chapter
 * and position last played. Read once and turned into a {@link ChapterBean}.
 */
public class OldPlayTask {

    public int bookId;
    public String bookName;
    public int chapterId;
    public String chapterName;
    public int position;
    public int duration;
}
