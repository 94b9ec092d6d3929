package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.BookPage;
import com.torbedor.iReader.tools.StateUtil;
import com.torbedor.net.CacheAvailabilityChecker;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class CartoonCacheChecker implements CacheAvailabilityChecker {

   public final DanmuManager danmuManager;
   public final BookPage.Page page;


   public CartoonCacheChecker(DanmuManager danmuManager, BookPage.Page page) {
      this.danmuManager = danmuManager;
      this.page = page;
   }

   @Override
   public boolean isCacheAvailable(String key) {
      HashMap<Integer, HashMap<Integer, Integer>> cached = this.danmuManager.loader.getPageCounts(String.valueOf(key));
      if(cached != null && (this.page.bookPage.lastUpdate != 0L || StateUtil.isEnabled())) {
         this.page.bookPage.pageCounts = new ConcurrentHashMap<>();
         if(cached.get(this.page.bookPage.pageCount) != null) {
            BookPage bookPage = this.page.bookPage;
            bookPage.pageCounts.putAll(cached.get(bookPage.pageCount));
         }

         APP.sendEmptyMessage(920015);
      }

      return cached != null;
   }
}
