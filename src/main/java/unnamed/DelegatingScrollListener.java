/*
 * Scroll listener that forwards list callbacks to an optional outer listener. Each scroll state
 * change goes to PluginRely.onScrollStateChanged first and then to the outer listener, while
 * onScroll is only forwarded.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.torbedor.iReader.cache.ImageLoader;
import com.torbedor.iReader.plugin.PluginRely;

public class DelegatingScrollListener implements OnScrollListener {

   public boolean enabled;
   public OnScrollListener externalListener;
   public boolean paused;


   /**
    * externalListener may be null; then state changes stop after PluginRely is notified and
    * onScroll does nothing.
    */
   public DelegatingScrollListener(ImageLoader imageLoader, boolean enabled, boolean paused, OnScrollListener externalListener) {
      this.enabled = enabled;
      this.paused = paused;
      this.externalListener = externalListener;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(this.externalListener != null) {
         this.externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }

   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      PluginRely.onScrollStateChanged(view, scrollState);
      if(scrollState != 0 && scrollState == 1) {
         boolean wasEnabled = this.enabled;
      }

      if(this.externalListener != null) {
         this.externalListener.onScrollStateChanged(view, scrollState);
      }

   }
}
