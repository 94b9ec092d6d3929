package unnamed;

import android.net.Uri;

/**
 * Router of the reader plug-in ("pluginwebdiff_reader"): it claims no web URL (score 0); it gives the plug-in's
 * id and version for plugin://pluginwebdiff_reader/... links, which open the plug-in's page named in the link.
 */
public class ReaderPluginHandler extends PluginRouter {

    public static final String PLUGIN_ID = "pluginwebdiff_reader";

    @Override
    public int matchScore(String url, Uri uri) {
        return 0;
    }

    @Override
    public String getPluginId() {
        return PLUGIN_ID;
    }

    @Override
    public String[] parseParams(String url, Uri uri, int score) {
        String path = uri == null ? null : uri.getPath();
        String page = path == null || path.length() <= 1 ? "" : path.substring(1);
        return new String[]{PLUGIN_ID, getPriority(), page, ""};
    }
}
