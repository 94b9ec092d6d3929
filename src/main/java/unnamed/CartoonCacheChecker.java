/*
 * Answers a cache-availability check by parsing cached chapter page counts for a key. When
 * allowed, it copies them into the page's owning CartoonBookPages and posts message 920015.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.tools.StateUtil;
import com.torbedor.net.CacheAvailabilityChecker;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class CartoonCacheChecker implements CacheAvailabilityChecker {

   public final DanmuManager danmuManager;
   public final CartoonBookPages.CartoonPage page;


   public CartoonCacheChecker(DanmuManager danmuManager, CartoonBookPages.CartoonPage page) {
      this.danmuManager = danmuManager;
      this.page = page;
   }

   @Override
   public boolean isCacheAvailable(String key) {
      HashMap<Integer, HashMap<Integer, Integer>> cached = this.danmuManager.loader.parseChapterCounts(String.valueOf(key));
      // Counts are applied only if the book has a nonzero lastUpdate or StateUtil.isEnabled()
      // holds. The map is replaced rather than merged, so old entries are dropped.
      if(cached != null && (this.page.owner.lastUpdate != 0L || StateUtil.isEnabled())) {
         this.page.owner.pageCounts = new ConcurrentHashMap<>();
         if(cached.get(this.page.owner.pageCount) != null) {
            CartoonBookPages bookPage = this.page.owner;
            bookPage.pageCounts.putAll(cached.get(bookPage.pageCount));
         }

         APP.sendEmptyMessage(920015);
      }

      // Availability depends on the parse alone, so a parsed cache counts as available even when
      // it was not applied.
      return cached != null;
   }
}
