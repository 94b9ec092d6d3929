package unnamed;

import android.view.View;

/**
 * The guide that points at a bottom tab (the FM tab) once: the animated guide layers of
 * {@link GuideLayerHelper2} over the tab; a tap on the guide runs the given listener, which opens
 * the tab.
 */
public class TabGuideBubble extends GuideLayerHelper2 {

    public TabGuideBubble(View anchorView) {
        super(anchorView);
    }

    public void show(View.OnClickListener listener) {
        attachGuide(listener);
    }
}
