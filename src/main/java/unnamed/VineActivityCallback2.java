/*
 * Interface with a single inject method that takes a VineActivity.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityCallback2 {
    void inject(VineActivity activity);
}
