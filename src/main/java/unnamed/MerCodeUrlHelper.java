/*
 * Adds a fixed merCode query parameter to URLs on one specific host. appendMerCode returns null
 * when nothing should change: the URL is empty, off that host, already mentions merCode, or cannot
 * be parsed as a URI.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

public class MerCodeUrlHelper {
    public static String appendMerCode(String url) {
        if (!isMaoyanUrl(url)) {
            return null;
        }
        // This is a plain substring test anywhere in the URL, not only in the query.
        if (url.contains("merCode")) {
            return null;
        }
        try {
            url = appendQuery(url, "merCode=MER_CODE_PLACEHOLDER");
        } catch (URISyntaxException e) {
            return null;
        }
        return url;
    }

    public static boolean isMaoyanUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("m.maoyan.com");
    }

    public static String appendQuery(String uri, String query) throws URISyntaxException {
        URI oldUri = new URI(uri);

        String newQuery = oldUri.getQuery();
        if (newQuery == null) {
            newQuery = query;
        } else {
            newQuery += "&" + query;
        }

        URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                oldUri.getPath(), newQuery, oldUri.getFragment());

        return newUri.toString();
    }
}
