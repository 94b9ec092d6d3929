/*
 * Rewrites the raw URL so that its authority starts with "dualstack-", and reports that dual stack
 * is always used.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Dualstack url provider, which prepend host with "dualstack-".
 */
public abstract class DualStackUrlProvider2 extends HttpRequest {

    @Override
    public String getUrl() {
        // A null or empty raw URL is returned as is, before any parsing.
        if (TextUtils.isEmpty(getRawUrl())) {
            return getRawUrl();
        }

        String url = getRawUrl();
        Uri originalUri = Uri.parse(url);
        final String authority = originalUri.getAuthority();
        // The prefix check keeps the rewrite idempotent, so host a.com becomes dualstack-a.com
        // once and is not prefixed again.
        if (authority.startsWith("dualstack-")) {
            return url;
        } else {
            return originalUri.buildUpon().authority("dualstack-" + authority).build().toString();
        }
    }

    @Override
    public final boolean shouldUseDualStack() {
        return true;
    }
}
