/*
 * View container contract: scroll to top, expose the view, disable over-scroll.
 */
package unnamed;

import android.view.View;

public interface ScrollableContainer {
  void scrollToTop();

  View getView();

  void disableOverScroll();
}
