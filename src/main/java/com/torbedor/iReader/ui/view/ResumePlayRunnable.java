/*
 * When run, calls play on the owner's layout with index 0 and true.
 */
package com.torbedor.iReader.ui.view;

public class ResumePlayRunnable implements Runnable {
    public final BookBrowserAudioLayout.PlayController owner;

    public ResumePlayRunnable(BookBrowserAudioLayout.PlayController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BookBrowserAudioLayout.play(owner.layout, 0, true);
    }
}
