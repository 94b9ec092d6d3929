/*
 * Contract for getting a share title, opening a link, or sharing it.
 */
package unnamed;

import android.content.Context;

public interface AppLinkHandler {
    String getShareTitle(Context c);
    void openLink(Context context, String url);
    void shareTo(Context context, String url);
}
