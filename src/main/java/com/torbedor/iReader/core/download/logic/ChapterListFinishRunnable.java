/*
 * Passes a parsed chapter list to the parser's listener, together with the parser's book id, type
 * and original JSON string.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.List;

public class ChapterListFinishRunnable implements Runnable {
    public final ChapterListParser parser;
    public final List<ChapterBean> chapters;

    public ChapterListFinishRunnable(ChapterListParser parser, List<ChapterBean> chapters) {
        this.parser = parser;
        this.chapters = chapters;
    }

    @Override
    public void run() {
        parser.listener.onFinish(parser.task.bookId, parser.task.type, parser.json, chapters);
    }
}
