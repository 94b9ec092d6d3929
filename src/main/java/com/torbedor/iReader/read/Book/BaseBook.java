/*
 * Base class for an opened book in the reader. The constructor loads the book's database row, or
 * creates and inserts one, and fills resource fields from the file's properties. createBook picks
 * the concrete reader subclass from the file extension. Position, navigation and highlight methods
 * delegate to a LayoutCore set through setLayoutCore, and the static delete helpers remove a
 * book's rows, files and caches.
 */
package com.torbedor.iReader.read.Book;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.idea.IdeaManager;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import app.localfile.LocalFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BookOpener2;
import unnamed.MediaExporter;
import unnamed.ThreadPools;

public abstract class BaseBook {

    /**
     * Book type codes returned by getBookType; isVerticalType and the constructor also test raw
     * values such as 24 and 25 that have no constant here.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_TXT = 1;
    public static final int TYPE_EBK = 2;
    public static final int TYPE_UMD = 3;
    public static final int TYPE_PDF = 4;
    public static final int TYPE_MAGAZINE = 5;
    public static final int TYPE_EBK3 = 6;
    public static final int TYPE_OPUB = 7;
    public static final int TYPE_MOBI = 8;
    public static final int TYPE_COMIC = 9;
    public static final int TYPE_EPUB_FINE = 10;
    public static final int RESULT_CODE_A = 20707;
    public static final int RESULT_CODE_B = 20704;
    /**
     * C and D are derived from A, giving 20708 and 20706.
     */
    public static final int RESULT_CODE_C = RESULT_CODE_A + 1;
    public static final int RESULT_CODE_D = RESULT_CODE_A - 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;
    public static final int STATE_NONE = 0;
    public static final int ERROR_CODE_405 = 405;
    public static final int ERROR_CODE_406 = 406;
    public static final int ERROR_CODE_407 = 407;
    public static final int ERROR_CODE_408 = 408;
    /**
     * Single-page mode unless a subclass changes it; read through getPageMode.
     */
    public int mPageMode = BaseBook.MODE_SINGLE;

    public BookItem mBookItem;
    public String mReadPosition;
    public LayoutCore mLayoutCore;
    public Book_Property mBookProperty;
    /**
     * Held weakly, so the book does not keep the IdeaManager reachable.
     */
    public WeakReference<IdeaManager> mCallbackRef;
    public MediaExporter mPageLoader;
    public List<ChapterItem> mChapterItems;

    public String mBookName;
    public boolean mIsNewBook;

    public boolean mIsFineBook;
    public boolean mIsSaving;

    public BaseBook(String fileName) {
        // Loads the stored BookItem, or creates one when the database has none. Example: an
        // unknown file of path type 10 gets a new row with source 4, the shelf's current class and
        // the id returned by insertBook, plus the book id read from the file's property.
        mBookItem = DBAdapter.getInstance().queryBook(fileName);
        int nFineType = LocalFile.getTypeFromPath(fileName);
        if (mBookItem == null) {
            mIsNewBook = true;
            mBookItem = new BookItem(fileName);
            mBookItem.mType = getBookType();
            mBookItem.mBookSrc = 4;
            mBookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            mBookItem.mID = DBAdapter.getInstance().insertBook(mBookItem);
            // Only new books of path type 10 or 9 take their book id from the file itself.
            if (nFineType == 10 || nFineType == 9) {
                Book_Property fineProperty = getFileBookProperty(fileName);
                if (fineProperty != null) {
                    mBookItem.mBookID = fineProperty.getBookId();
                }
            }
        }
        // Runs for both new and stored books, so for path types 24 and 5 the resource fields are
        // refreshed from the file on each construction.
        if (nFineType == 24 || nFineType == 5) {
            Book_Property fineProperty = getFileBookProperty(fileName);
            if (fineProperty != null) {
                mBookItem.mResourceId = fineProperty.getBookMagazineId();
                mBookItem.mResourceName = fineProperty.getBookMagazineName();
                mBookItem.mResourceType = fineProperty.getZYBookType();
                mIsFineBook = fineProperty.isFineBookNotFromEbk;
                if (mLayoutCore != null) {
                    mLayoutCore.setFineBook(mIsFineBook);
                }
            }
        }
        // Starts from the last saved position, not a live one.
        mReadPosition = mBookItem.mReadPosition;
    }

    /**
     * Null or nonexistent paths give null; the extension is compared exactly, and both txt and any
     * unlisted extension get a ReflowBookReader.
     */
    public static BaseBook createBook(String filePath) {
        if (filePath == null)
            return null;

        if (!FILE.isExist(filePath))
            return null;

        String ext = FILE.getExt(filePath);
        BaseBook book = null;

        if ("ebk3".equals(ext))
        {
            book = new Ebk3BookReader(filePath);
        } else if ("txt".equals(ext))
        {
            book = new ReflowBookReader(filePath);
        } else if ("epub".equals(ext)) {
            book = new ZyEpubBookReader(filePath);
        } else if ("ebk2".equals(ext))
        {
            book = new BookType8Reader(filePath);
        } else if ("umd".equals(ext))
        {
            book = new FixedBookReader(filePath);
        } else if ("opub".equals(ext)) {
            book = new BookType23Reader(filePath);
        } else if ("mobi".equals(ext)) {
            book = new BookType25Reader(filePath);
        } else if ("zyepub".equals(ext)) {
            book = new OnlineBookReader(filePath);
        } else {
            book = new ReflowBookReader(filePath);
        }
        return book;

    }

    public static Book_Property getFileBookProperty(String filePath) {
        return LayoutCore.getFileBookProperty(filePath);
    }

    public abstract int getBookType();

    public int getLayoutType() {
        // 0 until a Book_Property is set.
        return mBookProperty == null ? 0 : mBookProperty.getLayoutType();
    }

    public boolean isVerticalLayout() {
        // Layout type 2 returns true and 1 returns false regardless of settings; any other value
        // needs both a vertical-capable book type and the reader's vertical-layout setting.
        int nLayoutType = getLayoutType();
        if (nLayoutType == 2) {
            return true;
        } else if (getLayoutType() == 1) {
            return false;
        }
        return isVerticalType() && ConfigMgr.getInstance().getReadConfig().mIsVLayout;
    }

    public boolean isVerticalType() {
        // Types 2, 1, 8, 9, 10 and 25 qualify; 5 and 24 qualify only when the book is not a fine
        // book; every other type returns false.
        boolean ret = false;
        switch (getBookType()) {
        case TYPE_EBK:
        case TYPE_TXT:
        case TYPE_MOBI:
        case TYPE_COMIC:
        case TYPE_EPUB_FINE:
        case 25: {
            ret = true;
        }
            break;
        case TYPE_MAGAZINE:
        case 24:
        {
            if (!isFineBook()) {
                ret = true;
            }
        }
            break;
        }

        return ret;
    }

    public void onInit() {
    }

    public void onChapterChanged(int idx) {
    }

    public boolean isPaginated() {
        return false;
    }

    public abstract int getPageTotal();

    public abstract boolean isPagesReady();

    public abstract ArrayList<BookMark> getBookMarks();

    public abstract ArrayList<BookHighLight> getHighLights();

    public abstract ArrayList<BaseIdea> getIdeas();

    public String getPosition() {
        // Live position from the core, unlike getReadPosition; an empty string when no core is
        // set.
        if (mLayoutCore == null)
            return "";
        return mLayoutCore.getPosition();
    }

    public abstract Positon parsePosition(String text);

    public int getChapterIndex() {
        // 0 when no core is set.
        int index = 0;
        if (mLayoutCore == null)
            return index;
        index = mLayoutCore.getChapIndexCur();
        return index;
    }

    public abstract boolean canBookmark();

    public abstract boolean canIdea();

    public abstract boolean canHighLight();

    public abstract boolean canSelect();

    public abstract boolean canShare();

    public abstract void refresh();

    public abstract void save();

    public abstract String getPositionText(String pos);

    public abstract boolean isLoading();

    public abstract boolean isLocked();

    // 返回书的文件路径
    public abstract String getFilePath();

    public String getBookName() {
        return mBookName;
    }

    public abstract MediaExporter getBookPage();

    public String getReadPosition() {
        return mReadPosition;
    }// 返回书的上次阅读位置, 非实时位置

    /** The book's highlights changed in the database (e.g. all deleted): the core shows them anew. */
    public void reloadHighlights() {
        // When no core is set both steps do nothing, since loadHighLights checks for the core as
        // well.
        if (mLayoutCore != null) {
            mLayoutCore.clearHighlightItems();
        }
        loadHighLights();
    }

    public void loadHighLights() {
        // Adds each stored highlight row for this book to the core, with its type derived from the
        // remark column; with no core it does nothing, not even a query.
        if (mLayoutCore != null) {
            Cursor c = DBAdapter.getInstance().queryHighLights(mBookItem.mID);
            if (c != null) {
                try {
                    // An exception on any row is logged and stops the loop, leaving the rows read
                    // so far in the core; the cursor is closed either way.
                    while (c.moveToNext()) {
                        long id = c.getLong(c.getColumnIndex("id"));
                        String posStart =
                                c.getString(c.getColumnIndex("positionstart"));
                        String posEnd = c.getString(c.getColumnIndex("positionend"));
                        String s = c.getString(c.getColumnIndex("remark"));
                        int type = BookHighLight.getType(s);
                        mLayoutCore.addHighlightItem(id, type, posStart, posEnd);
                    }
                } catch (Exception e) {
                    LOG.e(e);
                } finally {
                    Util.close(c);
                }

            }

        }
    }

    public void setLayoutCore(LayoutCore layoutCore) {
        // The navigation methods below dereference mLayoutCore without a check, so a core has to
        // be set before they are called.
        mLayoutCore = layoutCore;
    }

    public final boolean isBookOpened() {
        return mLayoutCore != null && mLayoutCore.isBookOpened();
    }// 书是否已经打开

    public final boolean isNewBook() {
        return mIsNewBook;
    }

    public final BookItem getBookItem() {
        return mBookItem;
    }

    public final int getPageMode() {
        return mPageMode;
    }

    public boolean nextPage(int x, int y) {
        // Always returns true; the core's own outcome is not reported.
        mLayoutCore.onNextPage(x, y);
        return true;
    }

    public boolean prevPage(int x, int y) {
        mLayoutCore.onPrevPage(x, y);
        return true;

    }

    public abstract void scrollBy(float x, float y);

    public boolean nextChapter() {
        mLayoutCore.onNextChap();
        return true;
    }

    public boolean prevChapter() {
        mLayoutCore.onPrevChap();
        return true;
    }

    public boolean hasPrevChapter() {
        return mLayoutCore.hasPrevChap();
    }

    public boolean hasNextChapter() {
        return mLayoutCore.hasNextChap();
    }

    public void openBookAsync() {
        // Opens on a new background thread via OpenBookTask; does nothing without a core or when
        // the book is already open.
        if (mLayoutCore != null && !mLayoutCore.isBookOpened()) {
            new Thread(new OpenBookTask(this)).start();
        }
    }

    public int openBook() {
        // Passes the item's file path and a null second argument to the core and returns its
        // result code.
        return mLayoutCore.openBook(mBookItem.mFile, null);
    }

    public abstract boolean deleteBookMarks2(final ArrayList<BookMark> Bookmarks);

    public abstract boolean updateNote(String path, float x, float y);

    public int getLeftMargin() {
        return 0;
    }

    public int getStartPage() {
        return 0;
    }

    public abstract int getPageSize();

    public abstract void updateHighLight2(BookHighLight item, int color);

    public abstract boolean addBookMark(BookMark bookmark);

    public abstract boolean addNote(String path, float x, float y);

    public boolean gotoPage(int page) {
        // Negative page numbers return false without reaching the core.
        if (page >= 0) {
            return mLayoutCore.onGotoPage(page);
        }
        return false;
    }

    public abstract void addIdea(BaseIdea idea);

    public abstract void updateIdea(BaseIdea idea, String remark);

    public abstract void onTap(Object tapEventInfo, float x, float y);

    public boolean gotoPercent(float percent) {
        // Accepts 0 to 1 inclusive: 1.0 reaches the core, while 1.01 or -0.1 returns false at
        // once.
        if (percent < 0 || percent > 1.0f) {
            return false;
        }

        return mLayoutCore.onGotoPercent(percent);
    }

    public String getChapterNameByPosition(String pos) {
        if (mLayoutCore == null)
            return null;
        return mLayoutCore.getChapterNameByPosition(pos);
    }

    public void setReadPosition(String readPosition) {
        mReadPosition = readPosition;
    }

    public boolean isFineBook() {
        return mIsFineBook;
    }

    public boolean gotoPosition(String pos) {
        // Blank positions return false; all others go straight to the core.
        if (!StringUtils2.isBlank(pos))
            return mLayoutCore.onGotoPosition(pos);
        return false;
    }

    public boolean isEpubTrail() {
        return mBookProperty != null && mBookProperty.isZYEpubTrail();
    }

    public void setBookName(String bookName) {
        mBookName = bookName;
    }

    public void setCallbackRef(WeakReference<IdeaManager> wr) {
        mCallbackRef = wr;
    }

    public abstract ArrayList<ChapterItem> getChapterList(boolean isForceEpub);

    /**
     * 针对有嵌套的内容结构类型的书，将mLayoutCore返回的上一级结构目录的index转换成下一级结构中对应目录的index
     */
    public int toCatalogIndex(int chapIndex) {
        // With no core the index is 0; for core book types 5 and 24 the core maps it and a
        // negative result is clamped, so -1 becomes 0; other types return chapIndex unchanged.
        if (mLayoutCore == null) {
            return 0;
        }
        if (mLayoutCore.getBookInfo() != null
                && (mLayoutCore.getBookInfo().mBookType == 5 || mLayoutCore.getBookInfo().mBookType == 24)) {
            chapIndex = mLayoutCore.getChapterCatalogIndex(chapIndex);
            if (chapIndex < 0) {
                chapIndex = 0;
            }
        }
        return chapIndex;
    }

    public void setSaving(boolean isSaving) {
        mIsSaving = isSaving;
    }

    public static boolean deleteBook2(BookItem bookItem) {
        // Full delete, which also removes the book's own database row.
        return deleteBookAndFiles(bookItem, true);
    }

    public static boolean deleteBookAndFiles(BookItem bookItemin, boolean isReal) {
        // Returns false only for a null item; otherwise it returns true without checking whether
        // the individual deletes succeed. With isReal false the book row stays, but its bookmarks,
        // highlights and files are removed.
        if (bookItemin != null) {
            long bookID = bookItemin.mID;
            String full = bookItemin.mFile;
            //1 删除数据
            if (isReal) {
                DBAdapter.getInstance().deleteBook(bookID);
            }
            DBAdapter.getInstance().deleteBookMark(bookID);
            DBAdapter.getInstance().deleteHighLight(bookID);
            //2 删除文件
            if (bookItemin.mType == 24) {
                // Type 24 items may be stored with book id 0; the id is recovered from the path
                // first because the notification and the directory removal below are keyed by it.
                fixBookId(bookItemin);
                BookOpener2.onBookDeleted(bookItemin.mBookID);
                FILE.deleteDirectorySafe(new File(PATH.getSerializedEpubBookDir(bookItemin.mBookID)));
            } else {
                //2.2 删除书籍文件
                FILE.deleteFileSafe(full);
                //2.2 清除缓存
                ThreadPools.execute2(new ClearChapterCacheTask(bookItemin));
            }
            //2.3 清除缓存文件
            FILE.deleteFileSafe(PATH.getBookCachePathNamePostfix(full));
            //2.4 删除本地书籍封面
            FILE.deleteFileSafe(PATH.getCoverPathName(full));
            //2.3 删除对应的目录文件
            FILE.deleteFileSafe(PATH.getChapListPathName_New(bookItemin.mBookID));
            //2.4 删除已下载的卡通
            if (CartoonBookParser.isCartoon(bookItemin.mDownTotalSize)) {
                // Runs on its own thread, so this method returns without waiting for the cartoon
                // directory to be removed.
                new Thread(new DeleteCartoonTask(bookItemin)).start();
            }
            return true;
        }
        return false;
    }

    // 从序列化 epub 目录路径中解析 bookId
    public static void fixBookId(BookItem bookItemin) {
        // Acts only on type 24 items with book id 0 and a non-empty path under the serialized epub
        // root. Example: root/123/book.epub puts lastIndex at the slash before book.epub and
        // secondIndex at the one before 123, so mBookID becomes 123; a non-numeric segment is
        // logged and the id stays 0.
        if (bookItemin.mType != 24) {
            return;
        }
        if (bookItemin.mBookID == 0) {
            if (StringUtils2.isEmpty(bookItemin.mFile)) {
                return;
            }
            String filePath = bookItemin.mFile;
            if (filePath.startsWith(PATH.getSerializedEpubRootDir())) {
                try {
                    int lastIndex = filePath.lastIndexOf(File.separator);
                    int secondIndex = filePath.lastIndexOf(File.separator, lastIndex - 1);
                    int bookId = Integer.parseInt(filePath.substring(secondIndex + 1, lastIndex));
                    bookItemin.mBookID = bookId;
                } catch (Exception e) {
                    LOG.e(e);
                }
            }

        }
    }

    public abstract long insertIdea(String text, int pageIndex);
}
