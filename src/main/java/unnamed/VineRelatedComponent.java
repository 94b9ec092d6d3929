package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Subcomponent of the short-video player opened for related videos, built from a
 * VineRelatedHelper by ComponentHolder.getComponent34: inject sets the VineActivity's presenter
 * and adapter.
 */
public interface VineRelatedComponent {
    void inject(VineActivity target);
}
