package catalog;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;

/**
 * The catalog of an online EBK3 book: its chapters as they are in the reader's chapter folder
 * ("<bookId>_<chapterId>" files, see {@link PATH#getChapPathName(int, int)}).
 */
public class Ebk3ChapterCatalog extends SerializedEpubCatalog {

    public Ebk3ChapterCatalog(BookItem bookItem) {
        super(bookItem);
    }

    @Override
    protected String chapterPath(int bookId, int chapterId) {
        return PATH.getChapPathName(bookId, chapterId);
    }

    /** The chapters, read again when reload is set. */
    public ArrayList<ChapterItem> getChapters(boolean reload) {
        return getChapters(reload, 0);
    }
}
