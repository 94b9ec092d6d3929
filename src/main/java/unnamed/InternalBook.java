package unnamed;

/**
 * One preset book of res/raw/internal_books.xml (read by InternalBooksHandler), which
 * FileInternalManager.insertInternalBooks copies from the assets onto the bookshelf.
 */
public class InternalBook {
    public String bookId;
    /** File name the book is stored under. */
    public String fileName;
    /** Path of the book file in the app's assets. */
    public String assetPath;
    /** "1": stored in internal storage (needs no external storage). */
    public String internalFlag;
    /** 1: hidden from the shelf. */
    public int hidden;
    public int resourceType;
    public int resourceId;
    public String resourceName;
}
