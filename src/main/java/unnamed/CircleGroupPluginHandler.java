/*
 * Route handler for group detail URLs. matchScore decides whether a URL is claimed, parseParams
 * returns a fixed four-entry launch array, and isAllowed always reports false.
 */
package unnamed;

import android.net.Uri;

import com.torbedor.iReader.plugin.dync.PluginUriResolver;

public class CircleGroupPluginHandler extends PluginRouter {

    @Override
    public String getPluginId() {
        return "pluginwebdiff_group";
    }

    @Override
    public int matchScore(String url, Uri uri) {

        int score = 0;

        // A score of 1 needs all of these: an app version code of at least 650, a Group.Show or
        // Sns_Group.Show action, and no assn_ id or dtopic marker. For example,
        // "ca=Group.Show&id=assn_7" scores 0.
        if (PluginUriResolver.getAppVersionCode() >= 650) {
            if (url.contains("ca=Group.Show") || url.contains("ca=Sns_Group.Show")) {
                if (!url.contains("id=assn_")
                        && !url.contains("Id=assn_")
                        && !url.contains("from=dtopic")) {
                    score = 1;
                }
            }
        }

        return score;
    }

    @Override
    public String[] parseParams(String url, Uri uri, int action) {

        String[] result = new String[4];
        result[0] = "pluginwebdiff_group";
        result[1] = getPriority();
        result[2] = "CircleDetailFragment";
        result[3] = "";

        return result;
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
