/*
 * Router plugin with a fixed id that scores 0 for every match request, parses no parameters and
 * always reports itself as allowed.
 */
package unnamed;

import android.net.Uri;

public class WebDiffBookstorePlugin extends PluginRouter {
    @Override
    public int matchScore(String str, Uri uri) {
        return 0;
    }

    @Override
    public String getPluginId() {
        return "pluginwebdiff_bookstore2";
    }

    @Override
    public String[] parseParams(String str, Uri uri, int i) {
        return null;
    }

    @Override
    public boolean isAllowed() {
        return true;
    }
}
