/*
 * Recognizes two kinds of URL and turns them into launch parameters for the book-detail plugin.
 * matchScore ranks a URL as a book page (1), a user space page (2) or no match (0). parseParams
 * takes that score back and builds a four-item array: plugin id, priority, fragment name and an
 * argument string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.plugin.dync.PluginUriResolver;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

public class PluginUrlHandler extends PluginRouter {

    public final boolean isBookUrl(String url, Uri uri) {
        // Both substrings must appear somewhere in the raw URL; the parsed uri is not consulted
        // here.
        return url.contains("book.php") && url.contains("key=17B");
    }

    public final boolean isUserSpaceUrl(String url, Uri uri) {
        String userName = uri.getQueryParameter("un");
        // Matches only when the "un" query parameter is non-empty and the host app version code is
        // at least 630.
        return url.contains("ca=User_Space.Index") && !TextUtils.isEmpty(userName) && PluginUriResolver.getAppVersionCode() >= 630;
    }

    @Override
    public int matchScore(String url, Uri uri) {
        // The book test runs first, so a URL that satisfies both tests scores 1.
        if (isBookUrl(url, uri)) {
            return 1;
        }

        if (isUserSpaceUrl(url, uri)) {
            return 2;
        }
        return 0;
    }

    @Override
    public String getPluginId() {
        return "pluginwebdiff_bookdetail";
    }

    @Override
    public String[] parseParams(String url, Uri uri, int matchScore) {
        switch (matchScore) {
            case 1:
                String key = uri.getQueryParameter("key");
                // The book id is whatever follows the first "17B" in the key parameter. For
                // example, key=17B12345 gives "12345".
                int index = key.indexOf("17B");
                String bookId = key.substring(index + 3);
                // The id only gates the result and is not placed in it. An empty id or "NULL" in
                // any letter case falls through to return null.
                if (!TextUtils.isEmpty(bookId) && !"NULL".equalsIgnoreCase(bookId)) {
                    return new String[]{"pluginwebdiff_bookdetail", getPriority(), "BookDetailFragment", ""};
                }
                break;
            case 2:
                JSONObject object = new JSONObject();
                try {
                    // If put throws, the error is logged and the array still carries the object's
                    // string form without a userName entry.
                    object.put("userName", uri.getQueryParameter("un"));
                } catch (Exception e) {
                    LOG.e(e);
                }
                return new String[]{"pluginwebdiff_bookdetail", getPriority(), "PersonalFragment", object.toString()};
            default:
                break;

        }

        return null;
    }
}
