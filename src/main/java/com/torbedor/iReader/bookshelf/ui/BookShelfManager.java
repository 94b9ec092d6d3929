/*
 * Keeps the in-memory shelf index: bookMap holds every shelf entry, and folderMap holds the subset
 * whose lastChapter DBAdapter classifies as a folder type, both keyed by each entry's lastModified
 * value. Adding or removing entries keeps the two maps and lastAddedBookId in step. Each of those
 * size changes posts a count callback for every registered listener onto the main looper.
 * getInstance lazily creates one shared instance, and the query methods scan bookMap's values.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BookInfo2;

public class BookShelfManager {
    public static BookShelfManager instance;
    public boolean loaded;
    /**
     * Keyed by BookInfo2.lastModified rather than bookId, and every add, remove and update method
     * looks entries up by that same key.
     */
    public ConcurrentHashMap<Long, BookInfo2> bookMap = new ConcurrentHashMap<>();
    /**
     * Uses the same keys as bookMap and holds the same BookInfo2 objects, so every folderMap key
     * should also be present in bookMap.
     */
    public ConcurrentHashMap<Long, BookInfo2> folderMap = new ConcurrentHashMap<>();
    public final LinkedList<CountListener> countListeners = new LinkedList<>();
    /**
     * Key of the most recent successful addBook, or -1 when nothing has been added or that entry
     * has since been removed.
     */
    public long lastAddedBookId = -1;
    /** Set when a book leaves the shelf outside the shelf screen (a re-download removes the old copy). */
    public boolean changed;
    public BookShelfFragment.ShelfMode editState = BookShelfFragment.ShelfMode.Normal;

    public interface CountListener {
        void onCountChanged(int count);
    }

    /**
     * Hands out the live map so CountNotifyRunnable can read its size at the moment the callback
     * runs.
     */
    public static ConcurrentHashMap getBookMapOf(BookShelfManager manager) {
        return manager.bookMap;
    }

    /**
     * The unsynchronized check skips locking once the instance exists, and the second check under
     * the lock stops two threads that both saw null from creating two managers.
     */
    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    public synchronized int getBookCount() {
        return this.bookMap == null ? 0 : this.bookMap.size();
    }

    /**
     * A null info, or a key that is already present, returns false and leaves the stored entry,
     * lastAddedBookId and the listeners untouched.
     */
    public synchronized boolean addBook(BookInfo2 info) {
        if (info != null) {
            if (!this.bookMap.containsKey(Long.valueOf(info.lastModified))) {
                this.lastAddedBookId = info.lastModified;
                this.bookMap.put(Long.valueOf(info.lastModified), info);
                // The folder classification is made only here, from lastChapter at the time of the
                // add.
                if (DBAdapter.isFolderTypeBookShelf(info.lastChapter)) {
                    this.folderMap.put(Long.valueOf(info.lastModified), info);
                }
                notifyCountChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false without notifying listeners when info is null or its key is absent, and
     * otherwise drops the entry from both maps.
     */
    public synchronized boolean removeBook(BookInfo2 info) {
        boolean removed;
        removed = false;
        if (info != null) {
            if (this.bookMap.containsKey(Long.valueOf(info.lastModified))) {
                if (this.lastAddedBookId == info.lastModified) {
                    this.lastAddedBookId = -1L;
                }
                this.bookMap.remove(Long.valueOf(info.lastModified));
                if (this.folderMap.containsKey(Long.valueOf(info.lastModified))) {
                    this.folderMap.remove(Long.valueOf(info.lastModified));
                }
                notifyCountChanged();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Copies minSize, lastChapter and maxSize onto the stored object in place, so callers holding
     * that object see the new values. folderMap membership is not re-evaluated and no count
     * callback is posted.
     */
    public synchronized void updateBook(BookInfo2 info) {
        if (info != null) {
            if (this.bookMap != null) {
                BookInfo2 old = this.bookMap.get(Long.valueOf(info.lastModified));
                if (old != null && old.lastModified == info.lastModified) {
                    old.minSize = info.minSize;
                    old.lastChapter = info.lastChapter;
                    old.maxSize = info.maxSize;
                }
            }
        }
    }

    public synchronized boolean containsBook(Long key) {
        return this.bookMap.containsKey(key);
    }

    public synchronized int getShelfSize() {
        return this.bookMap.size();
    }

    /**
     * Puts the entry into folderMap only when it is already in bookMap, not already in folderMap,
     * and its lastChapter is classified as a folder type.
     */
    public synchronized void addFolderBook(BookInfo2 info) {
        if (info != null) {
            if (!this.folderMap.containsKey(Long.valueOf(info.lastModified)) && this.bookMap.containsKey(Long.valueOf(info.lastModified))) {
                if (DBAdapter.isFolderTypeBookShelf(info.lastChapter)) {
                    this.folderMap.put(Long.valueOf(info.lastModified), info);
                }
            }
        }
    }

    public synchronized void removeFolderBook(Long key) {
        if (this.folderMap.containsKey(key)) {
            this.folderMap.remove(key);
        }
    }

    public synchronized void clearBooks() {
        this.bookMap.clear();
        this.folderMap.clear();
        notifyCountChanged();
    }

    /**
     * Returns the live map, so changes the caller makes bypass this class's locking and its
     * listener notifications.
     */
    public ConcurrentHashMap<Long, BookInfo2> getBooks() {
        return this.bookMap;
    }

    /**
     * Shallow copy: the new map holds the same BookInfo2 objects, so editing a copied entry also
     * changes the shelf.
     */
    public ConcurrentHashMap<Long, BookInfo2> copyBookMap() {
        ConcurrentHashMap<Long, BookInfo2> presentBook = new ConcurrentHashMap<>();
        presentBook.putAll(this.bookMap);
        return presentBook;
    }

    /**
     * Snapshot of the keys in ConcurrentHashMap iteration order, which is not the order the
     * entries were added.
     */
    public synchronized List<Long> getBookIds() {
        List<Long> ids;
        ids = new ArrayList();
        Iterator<Map.Entry<Long, BookInfo2>> it = this.bookMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, BookInfo2> entry = it.next();
            ids.add(entry.getKey());
        }
        return ids;
    }

    public synchronized List<BookInfo2> getBookList() {
        List<BookInfo2> booksInfo;
        booksInfo = new ArrayList<>();
        Iterator<Map.Entry<Long, BookInfo2>> it = this.bookMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, BookInfo2> entry = it.next();
            booksInfo.add(entry.getValue());
        }
        return booksInfo;
    }

    public synchronized LinkedList<BookInfo2> getBookLinkedList() {
        LinkedList<BookInfo2> booksInfo;
        booksInfo = new LinkedList<>();
        Iterator<BookInfo2> it = this.bookMap.values().iterator();
        while (it.hasNext()) {
            BookInfo2 info = it.next();
            booksInfo.add(info);
        }
        return booksInfo;
    }

    public synchronized void setEditState(BookShelfFragment.ShelfMode editState) {
        this.editState = editState;
    }

    public synchronized BookShelfFragment.ShelfMode getEditState() {
        return this.editState;
    }

    /**
     * True when every entry either has bookId 0 or has bookType 26 or 27 with a positive bookId;
     * any other entry makes it false. An empty map yields true.
     */
    public boolean isAllFoldersEmpty() {
        ConcurrentHashMap<Long, BookInfo2> concurrentHashMap = this.bookMap;
        if (concurrentHashMap == null) {
            return false;
        }
        for (BookInfo2 info : concurrentHashMap.values()) {
            if (info != null) {
                if (info.bookId == 0) {
                    continue;
                }
                int i = info.bookType;
                if ((i == 26 || i == 27) && info.bookId > 0) {
                    continue;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True only when every entry has bookType 26 or 27 and a positive bookId. An empty map yields
     * true.
     */
    public boolean isAllSpecialFolders() {
        ConcurrentHashMap<Long, BookInfo2> concurrentHashMap = this.bookMap;
        if (concurrentHashMap == null) {
            return false;
        }
        for (BookInfo2 info : concurrentHashMap.values()) {
            if (info != null) {
                int i = info.bookType;
                if ((i == 26 || i == 27) && info.bookId > 0) {
                    continue;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True when every entry has bookId 0. For example, a single entry with bookId 5 gives false,
     * and an empty map gives true.
     */
    public boolean isAllEmptyBooks() {
        ConcurrentHashMap<Long, BookInfo2> concurrentHashMap = this.bookMap;
        if (concurrentHashMap == null) {
            return false;
        }
        for (BookInfo2 info : concurrentHashMap.values()) {
            if (info == null || info.bookId != 0) {
                return false;
            }
        }
        return true;
    }

    public boolean isEmptyStub() {
        if (this.bookMap == null) {
        }
        return false;
    }

    /**
     * Compares the playing chapter's mBookId against each entry's bookId field, not against the
     * map keys, and returns false when no chapter is current.
     */
    public boolean isVoiceBookOnShelf() {
        ChapterBean chapter;
        if (this.bookMap == null || (chapter = VoicePlayer.getInstance().currentChapter) == null) {
            return false;
        }
        long bookId = chapter.mBookId;
        Iterator<BookInfo2> it = this.bookMap.values().iterator();
        while (it.hasNext()) {
            BookInfo2 info = it.next();
            if (info != null && info.bookId == bookId) {
                return true;
            }
        }
        return false;
    }

    public long getLastAddedBookId() {
        return this.lastAddedBookId;
    }

    /**
     * Each listener gets its own runnable on the main thread, which reads the size when it runs.
     * For example, two quick adds to a 3-book shelf can deliver two callbacks that both report 5.
     */
    private synchronized void notifyCountChanged() {
        Handler handler = new Handler(APP.getAppContext().getMainLooper());
        Iterator<CountListener> it = this.countListeners.iterator();
        while (it.hasNext()) {
            CountListener listener = it.next();
            handler.post(new CountNotifyRunnable(this, listener));
        }
    }

    /**
     * Same as removeBook, but keyed directly and without a result, and an unknown key does
     * nothing.
     */
    public synchronized void removeBookById(Long bookId) {
        if (this.bookMap.containsKey(bookId)) {
            if (this.lastAddedBookId == bookId.longValue()) {
                this.lastAddedBookId = -1L;
            }
            this.bookMap.remove(bookId);
            if (this.folderMap.containsKey(bookId)) {
                this.folderMap.remove(bookId);
            }
            notifyCountChanged();
        }
    }

    public synchronized void removeCountListener(CountListener listener) {
        this.countListeners.remove(listener);
    }

    /**
     * Listeners are not de-duplicated, so a listener added twice receives two callbacks for each
     * change.
     */
    public synchronized void addCountListener(CountListener listener) {
        this.countListeners.add(listener);
    }
}
