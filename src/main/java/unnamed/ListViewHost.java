/*
 * Abstracts a scrolling list widget, so callers can register scroll listeners, read visible
 * children and positions, and scroll to an item without knowing the widget type.
 */
package unnamed;

import android.view.View;

public interface ListViewHost extends ScrollableContainer {
   /**
    * Callbacks receive the host itself, so one listener can serve several lists.
    */
   interface ScrollListener {
      void onScrollStateChanged(ListViewHost listView, int state);

      void onScrolled(ListViewHost listView, int position, int totalItemCount, int offset, int first, int last);
   }

   void addScrollListener(ScrollListener listener);

   void removeScrollListener(ScrollListener listener);

   View getChildAt(int position);

   int getChildCount();

   int getFirstVisiblePos();

   int getLastVisiblePos();

   int getHeaderCounts();

   void scrollToPosition(int position);

   void smoothScrollToPosition(int position);

   void smoothScrollToPositionFromTop(int position, int offset);
}
