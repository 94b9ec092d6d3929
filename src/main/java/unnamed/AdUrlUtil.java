package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Url helpers for ad landing pages: the splash click handler opens the landing url with the ad id
 * added as the "aid" query parameter, so the landing page can tell which ad was clicked.
 */
public class AdUrlUtil {

    /**
     * Returns url with aid=<aid> added as a query parameter; an empty url or aid leaves url as it is.
     */
    public static String appendAid(String url, String aid) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(aid)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("aid", aid).build().toString();
    }
}
