package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Subcomponent of the short-video player built from a VinePresenterFactory by
 * ComponentHolder.getComponent40: inject sets the VineActivity's presenter and adapter.
 */
public interface VinePresenterComponent {
    void inject(VineActivity target);
}
