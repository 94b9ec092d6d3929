/*
 * When run, plays the item at the stored index on the owner's layout, passing true as play's third
 * argument.
 */
package com.torbedor.iReader.ui.view;

public class PlayIndexRunnable implements Runnable {
    public final BookBrowserAudioLayout.PlayController owner;

    public final int index;

    public PlayIndexRunnable(BookBrowserAudioLayout.PlayController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        BookBrowserAudioLayout.play(owner.layout, index, true);
    }
}
