package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Implementers receive the VineActivity through bindVineActivity.
 */
public interface VineActivityCallback4 {
    void bindVineActivity(VineActivity activity);
}
