/*
 * A lazily created singleton that reads and writes cloud bookshelf records through CloudBookDb.
 * initDatabase should run before search. It checks the cloud.db file, backs up a damaged file and
 * restores from a per-account backup, deletes stale records, and switches searchSql to order
 * results by update time. The load and search methods turn cursors into CloudBookInfo lists and
 * return null rather than an empty list when there are no rows. loadUnaddedBooks removes the books
 * already present in the local booklist table.
 */
package unnamed;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CloudBookDao {

    /**
     * getInstance fills this field with double-checked locking on the class.
     */
    public static CloudBookDao instance = null;
    /**
     * Format template with five %s slots: the first four take the whole escaped keyword and the
     * last takes the first character. %% yields a literal %, so each LIKE matches anywhere in the
     * column. Until initDatabase replaces it, no ordering is applied.
     */
    public String searchSql = "select * from " + CloudBookDb.getTableName() + " where status <> 1 and (author like '%%%s%%' or name like '%%%s%%' or pinyin like '%%%s%%' or (pinyinall like '%%%s%%' and pinyin like '%%%s%%'))";


    public static CloudBookDao getInstance() {
        if (instance == null) {
            synchronized (CloudBookDao.class) {
                if (instance == null) {
                    instance = new CloudBookDao();
                }
            }
        }
        return instance;
    }


    /**
     * Counts rows whose status is not 1. It returns 0 when the cursor is null, has no first row,
     * or the query throws.
     */
    public int count2() {
        Cursor c = null;
        try {
            String sql = "select count(*) from " + CloudBookDb.getTableName() + " where status <> 1";
            c = CloudBookDb.getInstance().execRawQuery(sql);
            return (c != null && c.moveToFirst()) ? c.getInt(0) : 0;
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(c);
        }
        return 0;
    }

    /**
     * 初始化数据库,检测云书架数据库是否损坏,如果损坏就用备份数据库修复
     */
    public void initDatabase() {
        // A missing file triggers a restore, and an existing file that lacks the expected table is
        // treated as damaged.
        File db = new File(PATH.getDataBaseDir() + "cloud.db");
        if (db.exists()) {
            if (!CloudBookDb.getInstance().hasTable(CloudBookDb.getTableName())) {
                // The damaged file must be copied out before restoreBackup overwrites it, because
                // backupDatabase closes and deletes the live database.
                backupDatabase(db);//备份损坏的数据库
                restoreBackup(db);//还原正常备份的数据库
            }
        } else {//数据库文件不存在
            restoreBackup(db);
        }
        CloudBookDb.getInstance().deleteStaleRecords();

        //搜索时使用desc排序
        searchSql = "select * from " + CloudBookDb.getTableName() + " where status <> 1 and (author like '%%%s%%' or name like '%%%s%%' or pinyin like '%%%s%%' or (pinyinall like '%%%s%%' and pinyin like '%%%s%%')) order by updatetime desc";
    }

    /**
     * 还原正常数据库
     */
    public final void restoreBackup(File db) {
        // The backup name is derived from the current account's user name, so each account
        // restores its own copy.
        File backup = new File(PATH.getBackupDir() + CloudBookDb.getDbFileName(Account.getInstance().getUserName()));//备份文件
        if (backup.exists()) {//备份文件存在
            if (new FileUtils2().copyRecursively(backup, db)) {
                // If the table is still missing after the copy, the copy is unusable too: the
                // database is closed and deleted along with the backup, which leaves no cloud.db.
                if (!CloudBookDb.getInstance().hasTable(CloudBookDb.getTableName())) {
                    CloudBookDb.getInstance().close();
                    APP.getAppContext().deleteDatabase("cloud.db");
                    backup.delete();//删除无效的备份文件
                }
            }
        }

    }

    /**
     * 备份损坏数据库
     */
    public final void backupDatabase(File db) {
        File backupDb = new File(PATH.getBackupDir() + CloudBookDb.getDbFileName(CloudBookDb.getInstance().getAccountSuffix()));
        // The open database is closed before its file is copied aside and deleted.
        CloudBookDb.getInstance().close();
        new FileUtils2().copyRecursively(db, backupDb);
        APP.getAppContext().deleteDatabase("cloud.db");
    }

    /**
     * 加载所有书籍
     */
    public List<CloudBookInfo> loadAll() {
        List<CloudBookInfo> books = null;
        CloudBookInfo book = null;
        Cursor cursor = CloudBookDb.getInstance().queryPendingBooks();
        // Returns null when the cursor is null or empty, and the cursor is closed in either case.
        if (cursor != null && cursor.getCount() > 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM");
            Date updateDate = new Date();
            books = new ArrayList<CloudBookInfo>(cursor.getCount());
            while (cursor.moveToNext()) {
                book = CloudBookDb.readBookFromCursor(cursor);
                updateDate.setTime(book.updateTime);
                books.add(book);
            }
        }
        Util.close(cursor);
        return books;
    }


    public List<CloudBookInfo> loadUnaddedBooks() {
        Cursor cursor = null;
        List<CloudBookInfo> books = null;
        try {
            // On an exception the error is logged and whatever was loaded so far is returned,
            // which may be null.
            books = getInstance().loadAll();
            cursor = DBAdapter.getInstance().execRawQuery("select bookid from booklist");
            if (cursor != null && cursor.getCount() > 0) {
                CloudBookInfo temp;
                List<CloudBookInfo> added = new ArrayList<CloudBookInfo>();
                while (cursor.moveToNext()) {
                    // Each placeholder carries only a bookId. removeAll drops the loaded books
                    // that CloudBookInfo's equality treats as matching one of them.
                    temp = new CloudBookInfo();
                    temp.bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                    added.add(temp);
                }
                if (books != null) {
                    books.removeAll(added);
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }
        return books;
    }

    /**
     * 保存所有数据
     */
    public void saveAll(List<CloudBookInfo> list) {
        CloudBookDb.getInstance().insertOrReplaceBooks(list);
    }


    public List<CloudBookInfo> loadList(boolean pendingBooks) {
        CloudBookInfo book;
        List<CloudBookInfo> books;
        books = null;
        // The flag selects which set of books is queried. Rows are read by position from 0 to
        // count minus 1, and null is returned when there are none.
        Cursor cursor = CloudBookDb.getInstance().queryBooksByFlag(pendingBooks);
        int count = (cursor != null) ? cursor.getCount() : 0;
        if (count > 0) {
            books = new ArrayList<CloudBookInfo>(cursor.getCount());
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                book = CloudBookDb.readBookFromCursor(cursor);
                books.add(book);
            }
        }
        Util.close(cursor);
        return books;
    }


    public boolean checkTable(String tablename) {
        return CloudBookDb.getInstance().markBooksHidden(tablename);
    }

    /**
     * 搜索书籍
     */
    public List<CloudBookInfo> search(String keyword) {
        // A null or empty keyword returns null without running a query.
        if (keyword == null || "".equals(keyword)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // 转义单引号,避免关键字破坏SQL语句
            String escaped = keyword.replace("'", "''");
            // The fifth slot gets only the first character. With the keyword ab, the last clause
            // needs pinyinall to contain ab and pinyin to contain a.
            String firstChar = String.valueOf(keyword.charAt(0)).replace("'", "''");
            String sql = String.format(searchSql, escaped, escaped, escaped, escaped, firstChar);
            cursor = CloudBookDb.getInstance().execRawQuery(sql);
            List<CloudBookInfo> list = CloudBookDb.readBooks(cursor);
            // An empty result is reported as null, the same as an error.
            return (list != null && list.size() > 0) ? list : null;
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }
        return null;
    }
}
