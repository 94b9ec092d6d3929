/*
 * Holds a cartoon book's page list and a per-chapter counter map, and gives each page a
 * DanmuManager loader that is created when first needed. CartoonPage reaches the owner's private
 * counter through the static getPageCountOf and incPageCount helpers. load reads that counter and
 * the owner's lastUpdate to decide whether to call fetchChapterDanmus and then loadChapterDanmus.
 * Access to pages is guarded by locking the list object itself, so other code that touches the
 * list should lock the same object.
 */
package com.torbedor.iReader.cartoon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DanmuManager;
import unnamed.DanmuUtil;

public class CartoonBookPages implements Serializable {
    public String bookId;
    public String bookName;
    public String coverUrl;

    public int flag;
    /**
     * Maps a chapter index to a counter; while the map is null every increment is skipped and
     * every lookup reports -1.
     */
    public ConcurrentHashMap<Integer, Integer> pageCounts;

    public long lastUpdate;
    public int pageCount;
    public List<CartoonPage> pages = new ArrayList<>();

    /**
     * 2 marks the book as complete
     */
    public int state;
    public String url;
    public int version;

    /**
     * Bumps the counter for one chapter: an absent key becomes 1, and an existing 3 becomes 4. The
     * read and the put are separate map calls.
     */
    private void incrementCount(int chapterIndex) {
        if (this.pageCounts != null) {
            int temp = 1;
            if (this.pageCounts.get(Integer.valueOf(chapterIndex)) != null) {
                temp = 1 + this.pageCounts.get(Integer.valueOf(chapterIndex)).intValue();
            }
            this.pageCounts.put(chapterIndex, temp);
        }
    }

    /**
     * Returns -1 when the map is null or a lookup throws, 0 when the chapter has no entry, and
     * otherwise the stored count; load treats -1 and 0 differently.
     */
    private int getCountOf(int chapterIndex) {
        try {
            if (this.pageCounts != null) {
                Integer pagesNum = this.pageCounts.get(Integer.valueOf(chapterIndex));
                return pagesNum == null ? 0 : this.pageCounts.get(Integer.valueOf(chapterIndex)).intValue();
            }
        } catch (Throwable th) {
        }
        return -1;
    }

    /**
     * The lock covers only reading the field, and the caller gets the live list, so iterating it
     * while addPage runs needs its own lock on the list.
     */
    public List<CartoonPage> getPages() {
        List<CartoonPage> list;
        synchronized (this.pages) {
            list = this.pages;
        }
        return list;
    }

    public boolean isComplete() {
        return this.state == 2;
    }

    /**
     * Ignores a page whose pageIndex is already present, so the first one added is kept; the scan
     * is linear in the number of pages.
     */
    public void addPage(CartoonPage page) {
        synchronized (this.pages) {
            int pagesSize = this.pages.size();
            for (int i = 0; i < pagesSize; i++) {
                if (this.pages.get(i).pageIndex == page.pageIndex) {
                    return;
                }
            }
            this.pages.add(page);
        }
    }

    public void markComplete() {
        this.state = 2;
    }

    public int getPageSize() {
        int size;
        synchronized (pages) {
            size = pages.size();
        }
        return size;
    }

    /**
     * Looks up by position in the list, not by the pageIndex field, and returns null for a
     * position below 0 or at or past the size.
     */
    public CartoonPage getPage(int pageIndex) {
        synchronized (this.pages) {
            CartoonPage page;
            if (pageIndex >= this.pages.size() || pageIndex < 0) {
                page = null;
            } else {
                page = this.pages.get(pageIndex);
            }
            return page;
        }
    }

    public static class CartoonPage {
        public DanmuManager loader;
        public CartoonBookPages owner;
        public String url;
        public int pageIndex;
        public String localPath;
        public int width;
        public int errorCode;
        public int loadState = 0;
        public int retries;
        public int size;
        public int priority;
        public long lastAccess;

        public CartoonPage(CartoonBookPages owner) {
            this.owner = owner;
        }

        /**
         * Creates the loader if needed and asks it to fetch for this page, but only when the page
         * has an owner.
         */
        private void ensureLoader() {
            if (loader == null) {
                loader = new DanmuManager();
            }
            if (owner != null) {
                loader.fetchChapterDanmus(this);
            }
        }

        public boolean isLarge() {
            return size >= 2000;
        }

        public int getMaxSize() {
            return 1000;
        }

        /**
         * Returns the same instance on every call until recycle clears it.
         */
        public DanmuManager getLoader() {
            if (loader == null) {
                loader = new DanmuManager();
            }
            return loader;
        }

        /**
         * Cancels the loader's request but keeps the instance.
         */
        public void releaseLoader() {
            if (loader != null) {
                loader.cancelRequest();
            }
        }

        /**
         * Synchronized so concurrent calls share one loader. With an owner, it fetches when the
         * chapter counter reads -1 or when the owner's lastUpdate passes the isExpired check. It
         * then loads only if loadNow is set and the counter, read again, is not 0. Example: with
         * pageCounts null the counter is -1, so it fetches and, given loadNow, also loads; with a
         * map lacking this index it reads 0 and does not load.
         */
        public synchronized DanmuManager load(boolean loadNow) {
            if (loader == null) {
                loader = new DanmuManager();
            }
            if (owner == null) {
                return loader;
            } else {
                int pageCount = CartoonBookPages.getPageCountOf(owner, pageIndex);
                if (pageCount == -1) {
                    ensureLoader();
                } else if (DanmuUtil.isExpired(owner.lastUpdate, 300000L)) {
                    ensureLoader();
                }
                if (CartoonBookPages.getPageCountOf(owner, pageIndex) != 0 && loadNow) {
                    loader.loadChapterDanmus(this);
                }
                return loader;
            }
        }

        public void bindPath(String localPath) {
            if (loader == null) {
                loader = new DanmuManager();
            }
            if (owner != null) {
                loader.sendDanmu(localPath, this);
            }
        }

        /**
         * Requires a non-null owner, because the counter update dereferences it.
         */
        public void resetTime() {
            lastAccess = 0;
            CartoonBookPages.incPageCount(owner, pageIndex);
        }

        /**
         * Gives the owner's counter for this page's index, or -1 when there is no owner.
         */
        public int getOwnerIndex() {
            return owner != null ? CartoonBookPages.getPageCountOf(owner, pageIndex) : -1;
        }

        /**
         * The loader is dropped after resume, so the next getLoader or load builds a fresh one.
         */
        public synchronized void recycle() {
            if (loader != null) {
                loader.resume();
                loader = null;
            }
        }
    }

    /**
     * Static bridges that let CartoonPage call the owner's private counter methods; a null pages
     * argument throws NullPointerException.
     */
    public static int getPageCountOf(CartoonBookPages pages, int index) {
        return pages.getCountOf(index);
    }

    public static void incPageCount(CartoonBookPages pages, int index) {
        pages.incrementCount(index);
    }
}
