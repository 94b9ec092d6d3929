/*
 * Router plugin with a fixed id. It scores every document and URI as 0, and parses any request
 * into the same four fields.
 */
package unnamed;

import android.net.Uri;

public class BookshelfCardPlugin extends PluginRouter {
    protected static final String PLUGIN_ID = "pluginwebdiff_bookshelfcard";

    @Override
    public String[] parseParams(String docId, Uri uri, int requestCode) {
        // The input is ignored: the result is always id, current priority, the DigestFragment
        // target and an empty last field.
        return new String[]{PLUGIN_ID, getPriority(), "DigestFragment", ""};
    }

    @Override
    public int matchScore(String docId, Uri uri) {
        return 0;
    }

    @Override
    public String getPluginId() {
        return PLUGIN_ID;
    }
}
