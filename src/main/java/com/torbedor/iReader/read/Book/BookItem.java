package com.torbedor.iReader.read.Book;

/**
 * One book of the reader's shelf, as kept in the table "booklist" (see DBAdapter): its file, name,
 * type, server book id, cover, where the reader stopped, download state, shelf class (folder) and
 * its place on the shelf.
 */
public class BookItem {

    /** Row id in booklist (-1 while not stored). */
    public long mID = -1;
    public String mFile;
    public String mName;
    public int mType;
    public String mCoverPath;
    /** 1 while the default cover is used (no cover picture of its own). */
    public int mCoverUseDef;
    public String mCharset;
    public String mPinYin;
    /** Full pinyin of the name, for searching the shelf. */
    public String mPinYinAll;
    public String mReadPosition;
    public float mReadPercent;
    public long mReadTime;
    public long mReadTotalTime;
    public String mReadSumary;
    public int mReadZoom;
    public int mReadOffsetX;
    public int mReadOffsetY;
    public String mAuthor;
    /** The book's id on the reader's server (0 for local files). */
    public int mBookID;
    public String mISBN;
    public String mPublisher;
    public String mPublishDate;
    /** Shelf class (folder) the book is in. */
    public String mClass;
    public String mTags;
    public String mDownUrl;
    /** Size of the download; special values mark comics and online books (see CartoonBookParser). */
    public int mDownTotalSize;
    public int mShelfOrderWeight;
    public boolean mShelfCanDel = true;
    public boolean mShelfHide;
    public int mDownStatus;
    public int mNewChapCount;
    /** 1 when following chapters are bought automatically. */
    public int mAutoOrder;
    /** 1 when the book is finished (no more chapters to come). */
    public int mBookOverStatus;
    public String mPicUrl;
    public String mLastPageTitle;
    /** Where the book came from (4: opened from a file). */
    public int mBookSrc;
    public int mResourceId;
    public String mResourceName;
    public int mResourceType;
    public int mResourceVersion;

    /** Selection state in lists (not stored). */
    public boolean mSelect;
    /** Whether the book is on the shelf (not stored). */
    public boolean mIsInBookShelf;

    public BookItem() {
    }

    public BookItem(String filePath) {
        mFile = filePath;
        int slash = filePath == null ? -1 : filePath.lastIndexOf('/');
        String name = filePath == null ? "" : filePath.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        mName = dot > 0 ? name.substring(0, dot) : name;
        mReadTime = System.currentTimeMillis();
    }

    public String getFilePath() {
        return mFile;
    }

    public void setFilePath(String filePath) {
        mFile = filePath;
    }

    public String getBookName() {
        return mName;
    }

    public int getBookId() {
        return mBookID;
    }

    /** A magazine issue (its resource is a magazine). */
    public boolean isMagazine() {
        return mType == 5 || mResourceType == 5;
    }

    /** A local file rather than a book from the store. */
    public boolean isLocal() {
        return mBookID == 0;
    }
}
