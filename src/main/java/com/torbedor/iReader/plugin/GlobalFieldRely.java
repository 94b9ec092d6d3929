package com.torbedor.iReader.plugin;

/**
 * Flags that the app and its plug-ins share about dialogs on screen, so that the global dialogs,
 * pop-ups and tips don't open over one another: a global dialog is showing, and the bookshelf's
 * sync (restore) dialog is showing.
 */
public final class GlobalFieldRely {

    public static volatile boolean isShowingGlobalDialog;
    public static volatile boolean isShowShelfSync;

    private GlobalFieldRely() {
    }

    /** True while a dialog of the bookshelf (its backup sync dialog) is open. */
    public static boolean isShowingDialogOnBookshelf() {
        return isShowShelfSync;
    }
}
