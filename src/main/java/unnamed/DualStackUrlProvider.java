/*
 * Request base that always uses POST and derives an alternate URL by adding a dualstack- prefix to
 * the URL's authority.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public abstract class DualStackUrlProvider extends BaseRequest3 {

    /**
     * Returns the URL with its authority prefixed by "dualstack-", unless it already is.
     */
    @Override
    public String getAltUrl() {
        // Null or empty URLs are returned as they are, before any parsing.
        if (TextUtils.isEmpty(getUrl())) {
            return getUrl();
        }
        String url = getUrl();
        Uri uri = Uri.parse(url);

        // The prefix check keeps the rewrite idempotent: authority a.b becomes dualstack-a.b, and
        // a second call returns that URL unchanged.
        if (uri.getAuthority().startsWith("dualstack-")) {
            return url;
        } else {
            return uri.buildUpon()
                    .authority("dualstack-" + uri.getAuthority())
                    .build().toString();
        }
    }

    @Override
    public final boolean isPost() {
        return true;
    }
}
