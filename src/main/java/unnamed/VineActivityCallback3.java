/*
 * Declares one method that takes a VineActivity to inject into.
 */
package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

public interface VineActivityCallback3 {
    public void inject(VineActivity delegate);
}
