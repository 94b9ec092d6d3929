/*
 * Process-wide singleton that holds search tracing state: a stack of page ids, the current search
 * entry, and event ids tied to objects. An id can be prepared ahead of time with
 * createPendingEventId. The next addEventId for a new object uses up that id or, if none is
 * pending, generates one, and that id becomes curEventId.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class SearchActionTracer {
   /**
    * volatile makes the double-checked creation in getInstance publish a fully built instance.
    */
   public static volatile SearchActionTracer instance = null;
   public boolean searchEnabled;
   public final Deque<String> eventStack;
   /**
    * Maps an object's hashCode to its event id, so objects with equal hash codes share one id.
    */
   public final Map<Integer, String> eventIdMap;
   /**
    * Event ids ordered by last assignment, with the newest at the end.
    */
   public final Deque<String> eventIdList;
   public String pendingEventId;
   public String curEventId;
   public String currentPage;
   public String searchEntry;

   @SuppressLint({"UseSparseArrays"})
   public SearchActionTracer() {
      this.eventStack = new LinkedList();
      this.currentPage = null;
      this.searchEntry = "channel_navibar";
      this.eventIdMap = new HashMap();
      this.eventIdList = new LinkedList();
   }

   public static SearchActionTracer getInstance() {
      if(instance == null) {
         synchronized(SearchActionTracer.class) {
            if(instance == null) {
               instance = new SearchActionTracer();
            }
         }
      }

      return instance;
   }

   public synchronized void pushCurrentPage() {
      this.eventStack.add(this.currentPage);
   }

   /**
    * Drops the top page and makes the one below it current; an empty stack leaves currentPage
    * null.
    */
   public synchronized void popPage() {
      this.eventStack.pollLast();
      this.currentPage = this.eventStack.peekLast();
   }

   public boolean createPendingEventId() {
      boolean result;
      // An id already pending is kept and false is returned, so repeated calls prepare only one
      // id.
      if(TextUtils.isEmpty(this.pendingEventId)) {
         this.pendingEventId = this.generateEventId();
         result = true;
      } else {
         result = false;
      }

      LogUtils3.info("SearchActionTraceUtil", "createPendingEventId: result-" + result + "; pendingEventId-" + this.pendingEventId + "\n ");
      return result;
   }

   public final String generateEventId() {
      // The id is the account's userId followed directly by a random UUID.
      return String.valueOf(UserDataStore.getInstance().getAccount().userId) + UUID.randomUUID();
   }

   public String getCurEventId() {
      LogUtils3.info("SearchActionTraceUtil", "NewsListApi-getCurEventId: curEventId-" + this.curEventId + "\n ");
      return this.curEventId;
   }

   public String getCurrentPage() {
      return this.currentPage;
   }

   public String getCurSearchEntry() {
      String entry;
      // A null or empty entry falls back to the same default the constructor sets.
      if(!TextUtils.isEmpty(this.searchEntry)) {
         entry = this.searchEntry;
      } else {
         entry = "channel_navibar";
      }

      LogUtils3.info("SearchActionTraceUtil", "NewsListApi-getCurSearchEntry: curSearchEntry-" + entry + "\n ");
      return entry;
   }

   public String getPendingEventId() {
      LogUtils3.info("SearchActionTraceUtil", "NewsListApi-getPendingEventId: pendingEventId-" + this.pendingEventId + "\n ");
      return this.pendingEventId;
   }

   public boolean isSearchEnabled() {
      return this.searchEnabled;
   }

   public void setSearchEnabled(boolean enable) {
      this.searchEnabled = enable;
   }

   public void setCurSearchEntry(String search) {
      this.searchEntry = search;
      LogUtils3.info("SearchActionTraceUtil", "setCurSearchEntry: curSearchEntry-" + this.searchEntry + "\n ");
   }

   public synchronized void setCurrentPage(String pageId) {
      // Empty ids and the page already current are ignored; otherwise the top of the stack is
      // replaced rather than pushed, and search is turned off.
      if(!TextUtils.isEmpty(pageId) && !TextUtils.equals(this.currentPage, pageId)) {
         this.currentPage = pageId;
         this.eventStack.pollLast();
         this.eventStack.add(pageId);
         this.searchEnabled = false;
      }

   }

   public String addEventId(Object object) {
      if(object == null) {
         return null;
      } else {
         int key = object.hashCode();
         String value = this.eventIdMap.get(key);
         // Only an object seen for the first time gets a new id here; later calls reuse the mapped
         // one.
         if(TextUtils.isEmpty(value)) {
            if(!TextUtils.isEmpty(this.pendingEventId)) {
               value = this.pendingEventId;
               this.eventIdMap.put(key, value);
               // Cleared after use, so a pending id goes to exactly one object.
               this.pendingEventId = null;
            } else {
               value = this.generateEventId();
               this.eventIdMap.put(key, value);
            }

            // Removing first keeps each id in the list only once, moved to the end.
            this.eventIdList.remove(value);
            this.eventIdList.addLast(value);
            LogUtils3.info("SearchActionTraceUtil", "addEventId-map-put-success: key-" + key + "; value-" + value);
            LogUtils3.info("SearchActionTraceUtil", "addEventId-list-add-success: key-" + key + "; value-" + value);
         }

         // Whether new or reused, the object's id becomes the current one and is returned.
         if(!TextUtils.isEmpty(value) && !TextUtils.equals(value, this.curEventId)) {
            this.curEventId = value;
         }

         LogUtils3.info("SearchActionTraceUtil", "addEventId: curEventId-" + this.curEventId + "\n ");
         return this.curEventId;
      }
   }

   // The names some callers use for the accessors above.

   public String getSearchEntry() {
      return getCurSearchEntry();
   }

   public void setSearchEntry(String search) {
      setCurSearchEntry(search);
   }

   public String getEventId() {
      return getCurEventId();
   }

   /** The event id handed out last; null when none was. */
   public String getLastEventId() {
      return this.eventIdList.peekLast();
   }

   /** Starts a new trace: the next list request gets a fresh event id (see createPendingEventId). */
   public void reset() {
      createPendingEventId();
   }
}
