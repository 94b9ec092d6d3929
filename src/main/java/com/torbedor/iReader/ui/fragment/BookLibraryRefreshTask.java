/*
 * Refreshes the book library tab if one is present. The task reads the main tab fragment's tab
 * array and calls refresh only when slot 1 holds a BookLibraryFragment.
 */
package com.torbedor.iReader.ui.fragment;

public class BookLibraryRefreshTask implements Runnable {

    public final MainTabFragment fragment;

    public BookLibraryRefreshTask(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    @Override
    public void run() {
        // The task does nothing when slot 1 is empty or holds another fragment type.
        if (MainTabFragment.getTabs(fragment)[1] != null
                && MainTabFragment.getTabs(fragment)[1].fragment instanceof BookLibraryFragment) {
            ((BookLibraryFragment) MainTabFragment.getTabs(fragment)[1].fragment).refresh();
        }
    }

}
