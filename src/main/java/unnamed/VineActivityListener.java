/*
 * Injection hook that fills in the dependencies of a VineActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityListener {
    void inject(VineActivity vineActivity);
}
