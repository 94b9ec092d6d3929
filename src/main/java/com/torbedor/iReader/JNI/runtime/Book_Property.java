package com.torbedor.iReader.JNI.runtime;

/**
 * What the stand-in engine knows about a book file: id, type, name, author and the flags the
 * reader asks for. Book types follow the reader's numbering (1 TXT, 5 magazine, 10 EPUB, 24 ...);
 * the engine fills in what the file tells.
 */
public class Book_Property {

    public int bookId;
    public int mBookType;
    public boolean mIsFromEBK;
    /** An EBK3 book whose chapters come like a serialized book's. */
    public boolean mIsFromEBK3Book;
    public boolean isFineBookNotFromEbk;
    public String bookName;
    public String bookAuthor;
    public int layoutType;
    public int zyBookType;
    public int magazineId;
    public String magazineName;
    public boolean online;
    public boolean zyEpub;
    public boolean zyEpubTrail;

    public int getBookId() {
        return bookId;
    }

    public int getBookType() {
        return mBookType;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    /** 0 free, 1 horizontal only, 2 vertical only. */
    public int getLayoutType() {
        return layoutType;
    }

    public int getZYBookType() {
        return zyBookType;
    }

    public int getBookMagazineId() {
        return magazineId;
    }

    public String getBookMagazineName() {
        return magazineName;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isZYEpub() {
        return zyEpub;
    }

    /** A trial edition (only the first chapters). */
    public boolean isZYEpubTrail() {
        return zyEpubTrail;
    }

    /** Text books can be read aloud. */
    public boolean canTextToSpeach() {
        return mBookType != 9;
    }

    /** Chinese text books can be shown in traditional characters. */
    public boolean canFanjianConversion() {
        return mBookType != 9 && mBookType != 4;
    }
}
