package unnamed;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * Hands the shelf books whose updates BookUpdateChecker asks the server about (the checker's
 * "ebk3" and "magazine" id lists): EBK3 books (type 10) by their book id, and magazines (type 5
 * or a magazine resource, BookItem.isMagazine) with their magazine id (the book's resource id,
 * -1 when it has none) under "magicId", most recently read first. BookUpdateChecker2.syncBookInfo
 * starts that check with it.
 */
public class SyncBookInfoCallback implements ItemListProvider {
    public final BookUpdateChecker2 checker;

    public SyncBookInfoCallback(BookUpdateChecker2 checker) {
        this.checker = checker;
    }

    /** At most maxNum items; the server's setting is 0 when unset, and then there is no cap. */
    @Override
    public ArrayList<BookUpdateModel.UpdateItem> getItems(int maxNum) {
        ArrayList<BookUpdateModel.UpdateItem> items = new ArrayList<BookUpdateModel.UpdateItem>();
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().queryBooks("y.bookid > 0 and (y.type = ? or y.type = ? or z.resource_type = ?)",
                    "readlasttime desc", new String[]{"10", "5", "5"});
            while (cursor != null && cursor.moveToNext() && (maxNum <= 0 || items.size() < maxNum)) {
                BookUpdateModel.UpdateItem item = new BookUpdateModel.UpdateItem();
                item.bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                if (cursor.getInt(cursor.getColumnIndex("type")) == 5
                        || cursor.getInt(cursor.getColumnIndex("resource_type")) == 5) {
                    int magicId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                    item.sourceType = BookUpdateModel.UpdateItem.SourceType.MAGIC;
                    item.put("magicId", magicId == 0 ? -1 : magicId);
                } else {
                    item.sourceType = BookUpdateModel.UpdateItem.SourceType.EBK3;
                }
                items.add(item);
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }
        return items;
    }
}
