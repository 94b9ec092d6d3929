package unnamed;

import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.dync.PluginLauncher;

/**
 * Opens an audio book that is not on the shelf, for the "readbook" scheme (SchemeRouter): the
 * bookstore plugin's player page (ClubPlayerFragment) with the album id and type, told whether to
 * start playing at once (extra "isPlay", as the download list uses it). The book's button-info
 * address goes along as extra "buttonInfoUrl" (the tree names no key for it) so the page can ask
 * for the book's actions.
 */
public final class ReadBookLauncher {
    private ReadBookLauncher() {
    }

    public static boolean openBook(int bookId, int bookType, String buttonInfoUrl, boolean play) {
        Bundle bundle = new Bundle();
        bundle.putInt("reqType", bookType);
        bundle.putInt("albumId", bookId);
        bundle.putBoolean("isPlay", play);
        bundle.putString("buttonInfoUrl", buttonInfoUrl);
        bundle.putInt("plugin_version", 0);
        return PluginLauncher.launch(APP.getCurrActivity(),
                PluginLauncher.getPluginPath("pluginwebdiff_bookstore") + "/ClubPlayerFragment", bundle);
    }
}
