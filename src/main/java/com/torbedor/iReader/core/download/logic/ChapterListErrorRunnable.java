package com.torbedor.iReader.core.download.logic;

/**
 * A task for notifying a chapter list did not finish.
 */
public class ChapterListErrorRunnable implements Runnable {
    public final ChapterListParser parser;

    public ChapterListErrorRunnable(ChapterListParser parser) {
        this.parser = parser;
    }

    @Override
    public void run() {
        // Sent when the JSON parsed to null; the listener receives no error detail.
        parser.listener.onError(null);
    }
}
