package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Subcomponent of the short-video player opened with a play configuration, built from a
 * VinePlayConfig by ComponentHolder.getComponent35: inject sets the VineActivity's presenter and
 * adapter.
 */
public interface VinePlayComponent {
    void inject(VineActivity target);
}
