/*
 * Keeps the reading state of one serial comic and drives its loading. The constructor loads the
 * BookItem, whose read position string is parsed into chapter and page. The chapter list stays
 * null until the CartoonLoader started by startUpdate reports back through BookStatusCallback,
 * which calls applyBookInfo. Pages are fetched through pageLoader and prefetched through
 * positionCache, with cachedPaths holding the current prefetch window. Notification state comes
 * from the server or, offline, from a per-user preference list that UpdateNotifyListener rewrites
 * through the static helpers at the end. release tears down the loaders, the download task and the
 * static CartCache that all instances share.
 */
package com.torbedor.iReader.cartoon;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.DB.BookWindowSpHelper;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DownloadTaskManager;
import unnamed.PaintCache;
import unnamed.CartoonHeadManager;

public class SerialBook {
    public static final int DEFAULT_TYPE = 2;
    public boolean giftReceived = false;
    /**
     * Handed to each CartoonLoader that startUpdate starts; its status reports feed applyBookInfo,
     * which fills chapters and saves bookItem.
     */
    public BookStatusListener callback = new BookStatusCallback(this);
    public String bookId;
    public BookItem bookItem;
    /**
     * Null until applyBookInfo runs. getChapter indexes it by list position, while getChapterInfo
     * matches chapterId against the read chapter.
     */
    public List<CartoonChapter> chapters;
    /**
     * Chapter and page from the last saveReadPosition call; both stay 0 until then.
     */
    public int startPage, pageOffset;
    public Set<String> keys;
    public boolean notifyOn;
    /**
     * Page keys of the last prefetch window. preloadPages skips keys already listed here, then
     * replaces the whole list with its new window.
     */
    public ArrayList<String> cachedPaths = new ArrayList<String>();// 缓存起来的键值

    /**
     * pageLoader serves requested pages and positionCache prefetches ahead; both are released in
     * release, and positionCache is also paused in onPause.
     */
    public PageLoader pageLoader;
    public PositionCache positionCache;

    public SerialBook(String bookId, int chapterIndex, int pageIndex) {
        this.bookId = bookId;
        pageLoader = new PageLoader();
        positionCache = new PositionCache();
        // hasBookMark, addBookMark, deleteBookMark, clearNewChapCount and applyBookInfo need this
        // item to be non-null, while the getters fall back to -1 or an empty string.
        bookItem = CartoonBookParser.loadBookItem(bookId, chapterIndex, pageIndex);
    }

    private int getChapterCount() {
        int count = chapters == null ? 0 : chapters.size();
        // Takes the larger of the loaded list size and the count stored under "bookKey"+bookId, so
        // the stored count still bounds loadPageAt before the list arrives. For example, chapters
        // null and a stored 12 gives 12, and both absent gives 0.
        return Math.max(count, BookWindowSpHelper.getInstance().getInt("bookKey" + bookId, 0));
    }

    private void requestUpdateNotify() {
        if (StringUtils2.isEmpty(bookId)) {
            return;
        }

        if (Device.getNetType() == -1) {// 无网络情况下，直接读取本地数据
            loadNotifyState();
            return;
        }

        // The answer goes to UpdateNotifyCallback; toggleUpdateNotify uses a different URL and
        // UpdateNotifyListener.
        String url = URL.URL_GET_UPDATE_NOTIFY + "&bookId=" + bookId;
        UpdateNotifyCallback listener = new UpdateNotifyCallback(this);
        PluginRely.getUrlString(false, PluginRely.appendURLParam(url), listener, null);
    }

    public BookItem getBookItem() {
        return bookItem;
    }

    public int getBookSrc() {
        return bookItem == null ? -1 : bookItem.mBookSrc;
    }

    public String getReadPosition() {
        return bookItem == null ? "" : bookItem.mReadPosition;
    }

    public int getReadChapter() {
        // Both position getters return -1 when the read position is empty; otherwise they return
        // element 0 (chapter) or element 1 (page) of the parsed position.
        return getChapterOfPosition(getReadPosition());
    }

    public int getReadPage() {
        return getPageOfPosition(getReadPosition());
    }

    public boolean hasBookMark() {
        // Looks up a bookmark by book id and the exact read position string, so it only finds one
        // saved at this very position.
        BookMark mark = new BookMark();
        mark.mPositon = bookItem.mReadPosition;
        mark.mBookID = bookItem.mID;
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(mark.mBookID, mark.mPositon);
    }

    public boolean deleteBookMark() {
        // Deletes by the same id and position pair that hasBookMark and addBookMark use.
        return DBAdapter.getInstance().deleteBookMark(bookItem.mID, bookItem.mReadPosition);
    }

    public void startUpdate() {
        // The third flag is true only while mNewChapCount is above 0; clearNewChapCount resets
        // that count to 0 and saves it.
        CartoonLoader update = new CartoonLoader(new CartoonLoader.ChapterDownloadParams(true, true, bookItem.mNewChapCount > 0, bookId));
        update.setListener(callback);
        update.start();

        // Notification state and the chapter gift are requested in the same call, each with its
        // own listener.
        requestUpdateNotify();
        requestChapGift();
    }

    public void release() {
        if (pageLoader != null)
            pageLoader.release();
        if (positionCache != null)
            positionCache.release();
        // The download task is paused and the paint cache saved before the task is removed.
        DownloadTaskManager.getInstance().pauseTask(String.valueOf(bookId));
        PaintCache.getInstance().save(bookId);
        DownloadTaskManager.getInstance().removeTask(bookId);
        CartoonHeadManager.getInstance().stopAll();
        // CartCache is static, so this closes and drops the cached cart objects of every
        // SerialBook, not just this one.
        CartCache.closeAll();
    }

    public void onPause() {
        if (positionCache != null) {
            positionCache.pause();
        }
    }

    public void clearNewChapCount() {
        // Saved at once so the next startUpdate passes false as its new-chapter flag.
        bookItem.mNewChapCount = 0;
        CartoonBookParser.saveBookItem(bookItem);
    }

    public void deleteBook() {
        // Integer.parseInt throws NumberFormatException for a non-numeric bookId, in which case
        // deleteBook2 is not reached either.
        DBAdapter.getInstance().deleteBookByBookId(Integer.parseInt(bookId));
        BaseBook.deleteBook2(bookItem);
    }

    public boolean isOver() {
        // applyBookInfo sets 1 when the downloaded info carries "Y"; anything else gives 0.
        return bookItem != null && bookItem.mBookOverStatus == 1;
    }

    public void toggleUpdateNotify() {
        if (StringUtils2.isEmpty(bookId)) {
            return;
        }

        // Sends set=0 while notification is on and set=1 while it is off, asking for the opposite
        // state. notifyOn itself changes only when UpdateNotifyListener reads the server answer.
        String url = URL.URL_CHANGE_UPDATE_NOTIFY + "&bookId=" + bookId + "&set=" + (notifyOn ? 0 : 1);
        UpdateNotifyListener listener = new UpdateNotifyListener(this);
        PluginRely.getUrlString(false, PluginRely.appendURLParam(url), listener, null);
    }

    public void loadNotifyState() {
        // The preference holds comma-separated keys, each the hashCode of bookId plus user name,
        // for all books and users together.
        String uinString = SPHelperTemp.getInstance().getString("serialNotify", "");
        if (StringUtils2.isEmpty(uinString)) {
            notifyOn = false;
            return;
        }
        String[] uins = uinString.split(",");
        // A string made only of commas, such as ",,", splits to an empty array, because split
        // drops trailing empty strings.
        if (uins.length == 0) {
            notifyOn = false;
            return;
        }

        String curUserName = Account.getInstance().getUserName();
        // Without a user name, notifyOn keeps whatever value it already had.
        if (StringUtils2.isEmpty(curUserName)) {
            return;
        }

        // Compared as decimal text, so a negative hash matches with its minus sign, the same form
        // that updateNotifyPreference writes.
        int key = (bookId + curUserName).hashCode();
        for (String uin : uins) {
            if (uin.equals(String.valueOf(key))) {
                notifyOn = true;
                return;
            }
        }
        notifyOn = false;
    }

    public void requestChapGift() {
        // Skipped offline, leaving giftReceived as it was; otherwise the answer goes to
        // ChapGiftCallback.
        if (Device.getNetType() == -1) {
            return;
        }

        String url = URL.URL_CHAP_GIFT + "&bookId=" + bookId;
        ChapGiftCallback listener = new ChapGiftCallback(this);
        PluginRely.getUrlString(false, PluginRely.appendURLParam(url), listener, null);
    }

    public boolean isGiftReceived() {
        return giftReceived;
    }

    /**
     * The reader's account-bound menu action, run once the user is logged in: switches the
     * comic's update notification (the server answer sets notifyOn and reports the click).
     */
    public void doAfterLogin() {
        toggleUpdateNotify();
    }

    /** A comic without a store id (nothing online: circle, reward, download). */
    public boolean isLocalBook() {
        return bookItem != null && bookItem.isLocal();
    }

    /** The chapter being read, from the loaded chapter list; null while the list is not there. */
    public CartoonChapter getChapterInfo() {
        int readChapter = getReadChapter();
        if (chapters != null) {
            for (CartoonChapter chapter : chapters) {
                // Matches chapterId against the read chapter number instead of using that number
                // as a list index; an empty read position gives -1.
                if (chapter != null && chapter.chapterId == readChapter) {
                    return chapter;
                }
            }
        }
        return null;
    }

    /**
     * 获取章节标题
     */
    public String getChapterTitle(int pIndex) {
        CartoonChapter chapter = getChapter(pIndex);
        return chapter == null ? "" : chapter.chapterName;
    }

    public CartoonChapter getChapter(int pIndex) {
        int size = chapters == null ? 0 : chapters.size();
        // Indexes by list position from 0, unlike loadPageAt, which rejects chapter ids below 1. A
        // null list or an out-of-range index gives null.
        if (pIndex < 0 || pIndex >= size) {
            return null;
        }
        return chapters.get(pIndex);
    }

    /**
     * 加载指定章节的页面
     * 
     * @param chapterId 章节序号
     * @param pageIndex 页码
     * @param cacheId 缓存类型
     */
    public void loadPageAt(String paintPath, int chapterId, int pageIndex, int cacheId) {
        // Chapter ids start at 1. A request for chapter 0 or less only sends 910020 with isOver(),
        // and only when shouldNotify accepts cacheId.
        if (chapterId < 1) {
            if (CartoonBookParser.shouldNotify(cacheId)) {
                APP.sendMessage(910020, isOver());
            }
            return;
        }
        int chapterCount = getChapterCount();
        // A count of 0 means no chapter count is known yet, so no upper bound applies. For
        // example, a count of 12 and chapterId 13 sends 910019 instead of loading.
        if (chapterCount != 0 && chapterId > chapterCount) {// 表示已经加载完所有章节，不应该再次加载页面
            if (CartoonBookParser.shouldNotify(cacheId)) {
                APP.sendMessage(910019, isOver());
            }
            return;
        }

        // The head path is built per chapter from bookId and chapterId.
        pageLoader.loadPage(paintPath, PATH.getCartoonPaintHeadPath(bookId, String.valueOf(chapterId)), bookId, chapterId,
                pageIndex, cacheId);
    }

    /**
     * 判断当前页码是否缓存了
     * 
     * @param paintPath
     * @return true 表示已缓存
     */
    private boolean isPageCached(String paintPath, int pageIndex) {
        boolean isPendingId = CartoonHeadManager.getInstance().pendingIds.contains(pageIndex);
        return FILE.isExist(paintPath) && !isPendingId;
    }

    /**
     * @param page 要缓存的页面
     * @param type 缓存类型
     */
    public void cachePage(CartoonBookPages.CartoonPage page, int type) {
        // Pages without an owner are never handed to positionCache.
        if (positionCache != null && page != null && page.owner != null) {
            positionCache.cache(page, bookId, type);
        }
    }

    /**
     * 缓存多页
     * 
     * @param comicItems CartoonBookPages 当前阅读的对象
     * @param chapterId 当前章
     * @param currentIndex 当前页码
     */
    public void preloadPages(CartoonBookPages comicItems, String paintPath, int chapterId, int currentIndex) {
        LOG.I("LOG", "PostionCache:" + chapterId + "  " + currentIndex);
        if (comicItems == null) {
            return;
        }

        // The window is the 5 pages after currentIndex. For example, currentIndex 7 in a 10-page
        // chapter gives pages 8 to 12: pages 8 and 9 come from this chapter and 3 pages from the
        // next.
        int startIndex = currentIndex + 1;
        int endIndex = startIndex + 5;
        // Holds the current chapter's page count, which bounds the loop below.
        int chapterCount = comicItems.getPageSize();
        CartoonBookPages.CartoonPage cartoonPage;

        int nextChapterIndex = chapterId + 1;
        String nextPaint;
        ArrayList<String> paths = new ArrayList<String>();
        // 缓存本章
        int index = startIndex;
        for (; index < endIndex && index < chapterCount; index++) {
            cartoonPage = comicItems.getPage(index);
            String chapterName = CartoonBookParser.buildPageKey(paintPath, chapterId, cartoonPage.pageIndex);
            paths.add(chapterName);
            // Only keys missing from the previous window go to cachePage, so repeated calls for
            // nearby pages do not requeue the same pages; every key still goes into paths.
            if (!cachedPaths.contains(chapterName)) {
                cachedPaths.add(chapterName);
                cachePage(cartoonPage, 10);
            }
        }

        // 缓存跨章，本章剩余页数不足时从下一章补足
        int cachecount = endIndex - index;
        // cachecount is the number of window slots this chapter could not fill; it is 0 when 5 or
        // more pages remain after currentIndex.
        if (cachecount > 0) {
            nextPaint = PATH.getPaintPath(paintPath, String.valueOf(nextChapterIndex));
            // Pages of the next chapter are numbered from 1 here.
            for (int i = 1; i <= cachecount; i++) {
                String nextName = CartoonBookParser.buildPageKey(paintPath, nextChapterIndex, i);
                paths.add(nextName);
                if (!cachedPaths.contains(nextName)) {// 跨章的可能还没有下载下来
                    cachedPaths.add(nextName);
                    // The next chapter's head file is read again for each page that is not yet in
                    // cachedPaths.
                    CartoonBookPages nextItems = CartoonHeadManager.getInstance().loadHeadFromFile(
                            PATH.getCartoonPaintHeadPath(bookId, String.valueOf(nextChapterIndex)));
                    if (nextItems == null) {
                        // If the head can still be loaded, a load for this page of the next
                        // chapter starts and the loop stops; otherwise this page is skipped and
                        // the next one is tried.
                        if (CartoonHeadManager.getInstance().canLoadPage(paintPath, nextChapterIndex)) {
                            loadPageAt(nextPaint, nextChapterIndex, i, 10);
                            LOG.I("LOG", "PostionCache nextPaint:" + nextChapterIndex + "  PageIndex:" + i);
                            break;// 下章还没有下载下来，先加载下章，等待下载完成
                        } else {
                            continue;// 此处continue,防止CartoonBookPages未下载成功，缓存无法继续进行
                        }
                    }
                    cartoonPage = nextItems.getPage(i);
                    // An early return leaves cachedPaths as the old list plus any keys added
                    // during this call, instead of replacing it with paths.
                    if (cartoonPage != null && cartoonPage.owner != null) {
                        cachePage(cartoonPage, 10);
                    } else {
                        return;// Return,此时需要下载新的章节或在本章拿数据
                    }
                }
            }
        }
        // Replacing the list drops keys that fell out of the window, so those pages can be queued
        // again when the reader comes back to them.
        cachedPaths = paths;
    }

    /**
     * 更新书籍信息并保存
     */
    private void applyBookInfo(CartoonDownloadBook bookInfo) {
        if (bookInfo == null) {
            return;
        }
        // The chapter list is replaced on every call, while name and author change only for
        // non-empty values and otherwise keep their earlier ones.
        chapters = bookInfo.getChapters();
        if (!StringUtils2.isEmpty(bookInfo.bookName))
            bookItem.mName = bookInfo.bookName;
        if (!StringUtils2.isEmpty(bookInfo.bookKey))
            bookItem.mAuthor = bookInfo.bookKey;
        // The over status is 1 only when coverUrl is exactly "Y"; null or any other text gives 0.
        bookItem.mBookOverStatus = bookInfo.coverUrl != null && bookInfo.coverUrl.equals("Y") ? 1 : 0;

        // Saved right away, so the next loadBookItem for this id reads the new name and status.
        CartoonBookParser.saveBookItem(bookItem);
    }

    public long getBookItemId() {
        return bookItem == null ? -1 : bookItem.mID;
    }

    public boolean addBookMark(String pSummary) {
        BookMark mark = new BookMark();
        mark.mPositon = bookItem.mReadPosition;
        mark.mBookID = bookItem.mID;
        mark.mSummary = pSummary;
        mark.mDate = System.currentTimeMillis();

        long markId = DBAdapter.getInstance().insertBookMark(mark);
        // Any id other than -1 counts as success.
        return markId != -1;
    }

    public boolean isNotifyOn() {
        return notifyOn;
    }

    public int getPageOfPosition(String position) {
        if (StringUtils2.isEmpty(position))
            return -1;
        // parsePosition gives the chapter at index 0 and the page at index 1.
        int[] indexs = CartoonBookParser.parsePosition(position);
        int pageIndex = indexs[1];
        return pageIndex;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterOfPosition(String position) {
        if (StringUtils2.isEmpty(position))
            return -1;
        int[] indexs = CartoonBookParser.parsePosition(position);
        int chapterIndex = indexs[0];
        return chapterIndex;
    }

    public boolean isAfterReadPosition(String pos) {
        // An empty pos counts as being after the read position.
        if (StringUtils2.isEmpty(pos))
            return true;
        int[] indexs = CartoonBookParser.parsePosition(pos);
        int chapterIndex = indexs[0];
        int pageIndex = indexs[1];
        String curPosition = getReadPosition();
        indexs = CartoonBookParser.parsePosition(curPosition);
        int readChapterIndex = indexs[0];
        int readPageIndex = indexs[1];

        // Compares the chapter first, then the page. With the read position at chapter 3 page 5,
        // chapter 3 page 6 and chapter 4 page 0 are after it, while chapter 3 page 5 is not.
        return chapterIndex > readChapterIndex || chapterIndex == readChapterIndex && pageIndex > readPageIndex;
    }

    public void saveReadPosition(int chapterIndex, int pageIndex) {
        // The fields are set before the position is saved through CartoonBookParser.
        startPage = chapterIndex;
        pageOffset = pageIndex;
        CartoonBookParser.saveReadPosition(bookItem, chapterIndex, pageIndex);
    }

    /**
     * Static, so one cache of cart objects is shared by every SerialBook, and release in any of
     * them closes it for all.
     */
    public static class CartCache {

        /**
         * The third constructor argument turns on access order: each get moves its entry to the
         * end, so the first entry in iteration is the least recently used.
         */
        public static Map<String, cartcore> cartMap = new LinkedHashMap<String, cartcore>(0, 1.0f, true);

        public static final String buildCacheKey(String paintPath, int cacheId, boolean useCurPageIndex) {
            return CartoonBookParser.buildCacheKey(paintPath, cacheId, useCurPageIndex);
        }

        public static final cartcore getCart(String cacheKey) {
            if (TextUtils.isEmpty(cacheKey))
                return null;
            // Locked even for reads, because a get on an access-ordered map reorders it.
            synchronized (cartMap) {
                return cartMap.get(cacheKey);
            }
        }

        public static final void putCart(String cacheKey, cartcore cart) {
            synchronized (cartMap) {
                // A null cart is ignored. After each put the map is trimmed to 2 entries, and the
                // least recently used entry is removed without closeCart.
                if (cart != null) {
                    cartMap.put(cacheKey, cart);
                    trimCache(cartMap, 2);
                }
            }
        }

        /** 关闭所有对象 */
        public static void closeAll() {
            synchronized (cartMap) {
                // Closes every non-null cart before clearing the map.
                for (cartcore cart : cartMap.values()) {
                    if (cart != null)
                        cart.closeCart();
                }
                cartMap.clear();
            }
        }

        /**
         * 保证缓存大小不越界
         */
        public static void trimCache(Map<String, cartcore> memo, int maxMemo) {
            // A null map or a negative maxMemo does nothing. For example, 3 entries with maxMemo 2
            // removes the first entry in iteration order once.
            if (memo != null && maxMemo >= 0) {
                while (true) {
                    // The lock is taken on cartMap for each removal, whichever map is passed in.
                    synchronized (cartMap) {
                        if (memo.size() > maxMemo) {
                            Map.Entry<String, cartcore> entry = memo.entrySet().iterator().next();
                            if (entry != null) {
                                memo.remove(entry.getKey());
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * These static accessors let BookStatusCallback and UpdateNotifyListener read and change this
     * book; the setters return the value they assign.
     */
    public static void applyBookInfoOf(SerialBook book, CartoonDownloadBook bookInfo) {
        book.applyBookInfo(bookInfo);
    }

    public static boolean setGiftReceived(SerialBook book, boolean giftReceived) {
        return book.giftReceived = giftReceived;
    }

    public static String bookIdOf(SerialBook book) {
        return book.bookId;
    }

    public static boolean notifyOnOf(SerialBook book) {
        return book.notifyOn;
    }

    public static BookItem bookItemOf(SerialBook book) {
        return book.bookItem;
    }

    public static boolean setNotifyOn(SerialBook book, boolean notifyOn) {
        return book.notifyOn = notifyOn;
    }

    /**
     * Keeps at most 20 keys, newest first. Turning notification on moves the key to the front, and
     * turning it off removes the key; without a user name nothing changes.
     */
    public static void updateNotifyPreference(String bookId, boolean notify) {
        String uinString = SPHelperTemp.getInstance().getString("serialNotify", "");
        String curUserName = Account.getInstance().getUserName();
        if (StringUtils2.isEmpty(curUserName)) {
            return;
        }

        int key = (bookId + curUserName).hashCode();
        List<String> uins = new ArrayList<String>();
        // A blank string gives an empty list instead of a single blank entry.
        if (!StringUtils2.isEmpty(uinString) && !StringUtils2.isEmpty(uinString.trim())) {
            uins.addAll(Arrays.asList(uinString.split(",")));
        }

        // contained is true when the key was absent, because remove returns false then. A key that
        // was present has just been removed, and it goes back in at the front when notify is true.
        boolean contained = !uins.remove(String.valueOf(key));
        if (notify) {
            // Only a new key on a full list drops index 19, the 20th and oldest, so the list stays
            // at 20. For example, 20 keys plus a new one gives 20 keys with the new one first.
            if (contained && uins.size() >= 20) {
                uins.remove(19);
            }
            uins.add(0, String.valueOf(key));
        }

        // Rejoined with commas, in the same form that loadNotifyState splits.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uins.size(); i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(uins.get(i));
        }

        SPHelperTemp.getInstance().setString("serialNotify", builder.toString());
    }

    /**
     * Reports the change as a click on the reading page, with type open or close.
     */
    public static void sendUpdateNotifyClick(String bookId, String bookName, boolean notify) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "reading";
        eventMapData.page_name = bookName;
        eventMapData.page_key = bookId;
        eventMapData.cli_res_type = "update_notice";

        ArrayMap<String, String> extMap = new ArrayMap<String, String>();
        extMap.put("type", notify ? "open" : "close");
        eventMapData.ext = extMap;
        Util.clickEvent(eventMapData);
    }
}
