package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.util.ArrayList;

/**
 * The comic reader's options (kept in the reader's preferences) and a few comic facts: which
 * cloud books are comics, where a comic keeps cached and temporary files, and two flags for the
 * next reader start (chapters are charged one by one; opened right after a download).
 */
public class CartoonHelper {

    public static final String KEY_MODE_A = "cartoon_mode_a";
    public static final String KEY_MODE_B = "cartoon_mode_b";
    public static final String KEY_MODE_C = "cartoon_mode_c";
    public static final String KEY_HORIZ_SCREEN_SENSOR = "cartoon_horiz_screen_sensor";
    public static final String KEY_DOUBLE_CLICK_ZOOM = "cartoon_double_click_zoom";
    public static final String KEY_NETWORK_READ = "cartoon_network_read";
    public static final String KEY_NET_ALERT = "cartoon_net_alert";
    public static final String KEY_SORT_REVERSED = "cartoon_chapter_sort_reversed_";

    public static boolean chapterFeeMode;
    public static boolean openFromDownload;

    /** Cloud shelf books of the comic type. */
    public static boolean isCartoon(int bookType) {
        return CartoonBookParser.isCartoonType(bookType);
    }

    public static void enableCartoonModeA(boolean enable) {
        SPHelper.getInstance().setBoolean(KEY_MODE_A, enable);
    }

    public static void enableCartoonModeB(boolean enable) {
        SPHelper.getInstance().setBoolean(KEY_MODE_B, enable);
    }

    public static void enableCartoonModeC(boolean enable) {
        SPHelper.getInstance().setBoolean(KEY_MODE_C, enable);
    }

    /** Whether the reader turns with the device into landscape. */
    public static void setHorizScreenSensor(boolean enable) {
        SPHelper.getInstance().setBoolean(KEY_HORIZ_SCREEN_SENSOR, enable);
    }

    public static boolean isHorizScreenSensor() {
        return SPHelper.getInstance().getBoolean(KEY_HORIZ_SCREEN_SENSOR, false);
    }

    public static void setDoubleClickZoom(boolean enable) {
        SPHelper.getInstance().setBoolean(KEY_DOUBLE_CLICK_ZOOM, enable);
    }

    public static boolean isDoubleClickZoom() {
        return SPHelper.getInstance().getBoolean(KEY_DOUBLE_CLICK_ZOOM, true);
    }

    /** Whether pages may be fetched over the mobile network. */
    public static void setNetworkRead(boolean enable) {
        SPHelper.getInstance().setBoolean(KEY_NETWORK_READ, enable);
    }

    public static boolean isNetworkRead() {
        return SPHelper.getInstance().getBoolean(KEY_NETWORK_READ, true);
    }

    /** Whether the reader warns before using the mobile network. */
    public static void setNetAlertEnabled(boolean enable) {
        SPHelper.getInstance().setBoolean(KEY_NET_ALERT, enable);
    }

    public static boolean isNetAlertEnabled() {
        return SPHelper.getInstance().getBoolean(KEY_NET_ALERT, true);
    }

    /** Whether the comic's chapter list is shown newest first. */
    public static boolean isChapterSortReversed(String cartoonId) {
        return SPHelper.getInstance().getBoolean(KEY_SORT_REVERSED + cartoonId, false);
    }

    public static boolean isReverseOrder(String cartoonId) {
        return isChapterSortReversed(cartoonId);
    }

    public static void setChapterSortReversed(String cartoonId, boolean reversed) {
        SPHelper.getInstance().setBoolean(KEY_SORT_REVERSED + cartoonId, reversed);
    }

    public static void setChapterFeeMode(boolean feeMode) {
        chapterFeeMode = feeMode;
    }

    public static void setOpenFromDownload(boolean fromDownload) {
        openFromDownload = fromDownload;
    }

    /** Files of the comic in the comic cache directory (named after the comic's directory). */
    public static ArrayList<String> getCachePaths(int bookId) {
        return listFiles(PATH.getCartoonCacheDir(), PATH.getCartoonDirNameStart(String.valueOf(bookId)), null);
    }

    /** Unfinished (".tmp") files in the comic's directory. */
    public static ArrayList<String> getTempPaths(int bookId) {
        return listFiles(PATH.getCartoonDir(String.valueOf(bookId)), null, ".tmp");
    }

    private static ArrayList<String> listFiles(String dir, String prefix, String suffix) {
        ArrayList<String> paths = new ArrayList<String>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return paths;
        }
        for (File f : files) {
            String name = f.getName();
            if ((prefix == null || name.startsWith(prefix)) && (suffix == null || name.endsWith(suffix))) {
                paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }
}
