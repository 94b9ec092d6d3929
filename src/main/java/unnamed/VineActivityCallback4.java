package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Implementers receive the VineActivity through inject.
 */
public interface VineActivityCallback4 {
    void inject(VineActivity activity);
}
