package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.tools.Util;

/**
 * Opens the screens of the reader's downloadable extras: the download manager of apps and
 * plug-ins, and the font store.
 */
public final class Plugin {

    /** The font store's tab to show first (0 Chinese, 1 English fonts). */
    public static final String EXTRA_TAB = "tab";

    private Plugin() {
    }

    /** The download manager; extras (may be null) go to the screen. */
    public static void startDownload(Activity activity, Bundle extras) {
        start(activity, ActivityDownload.class, extras);
    }

    /** The font store, on tab (0 Chinese, 1 English fonts); extras (may be null) go to the screen. */
    public static void startFont(Activity activity, Bundle extras, int tab) {
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putInt(EXTRA_TAB, tab);
        start(activity, ActivityAllFont.class, args);
    }

    private static void start(Activity activity, Class<? extends Activity> screen, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.anim_none);
    }
}
