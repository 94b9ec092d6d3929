/*
 * Declares one injection hook that fills in a VineActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityCallback {
    public void inject(VineActivity vineActivity);
}
