/*
 * Stores counts (num) per book, chapter and group in the serverIdeaNum table, using the BaseDao
 * machinery that calls getColumns, toContentValues and readRecord to create, fill and read it.
 * Rows go in through insertRecord or insert2. queryChapterMap reads them back into a chapter to
 * group to count map. The delete methods remove rows by book, by a chapter list, or by every
 * chapter outside a list. The isPercent flag is stored inverted (true as 0) in toContentValues,
 * readEntity and each SQL filter on it, so all of these must change together.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class IdeaNumDao extends BaseDao<IdeaBean> {
    /**
     * Shared instance returned by getInstance, so every caller works through the same DAO and the
     * same IdeaDbHelper database.
     */
    public static IdeaNumDao instance = new IdeaNumDao();

    public static IdeaNumDao getInstance() {
        return instance;
    }

    @Override
    public String getTableName() {
        return "serverIdeaNum";
    }

    @Override
    public String getIndexSql() {
        // The index covers bookId and isPercent, the leading conditions of the WHERE clauses in
        // deleteChapters and queryChapterMap, so those lookups can use it.
        String indexName = getTableName() + "_bookId_isPercent";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE INDEX IF NOT EXISTS ").append(indexName);
        sb.append(" ON ").append(getTableName()).append("(")
                .append("bookId").append(",").append("isPercent").append(")");
        return sb.toString();
    }

    @Override
    public IdeaBean readRecord(Cursor cursor) {
        return readEntity(cursor);
    }

    @Override
    public ArrayList<DBAdapter.ColumnInfo> getColumns() {

        ArrayList<DBAdapter.ColumnInfo> columns = new ArrayList<DBAdapter.ColumnInfo>();
        // Column order matters: readEntity reads by position, with _id at 0, bookId at 1,
        // chapterId at 2, groupid at 3, isPercent at 4 and num at 5.
        columns.add(new DBAdapter.ColumnInfo("_id", "integer primary key autoincrement"));
        columns.add(new DBAdapter.ColumnInfo("bookId", "integer"));
        columns.add(new DBAdapter.ColumnInfo("chapterId", "integer"));
        columns.add(new DBAdapter.ColumnInfo("groupid", "DOUBLE(0, 17)"));
        columns.add(new DBAdapter.ColumnInfo("isPercent", "integer"));
        columns.add(new DBAdapter.ColumnInfo("num", "integer"));
        columns.add(new DBAdapter.ColumnInfo("ext1", "text"));
        columns.add(new DBAdapter.ColumnInfo("ext2", "text"));
        return columns;
    }


    @Override
    public ContentValues toContentValues(IdeaBean entity) {
        // Neither ext1 nor ext2 is set, so inserted rows leave both columns null.
        ContentValues cv = new ContentValues();
        cv.put("bookId", entity.bookId);
        cv.put("chapterId", entity.chapterId);
        cv.put("groupid", entity.groupId);
        cv.put("num", entity.num);
        // Inverted encoding: true is stored as 0 and false as 1, matching readEntity and the
        // isPercent filters in the queries.
        cv.put("isPercent", entity.isPercent ? 0 : 1);
        return cv;
    }

    @Override
    public DatabaseHandle getDatabase() {
        return IdeaDbHelper.getInstance();
    }

    /** The count rows have no key to update by, so this updates nothing and insertIfAbsent inserts. */
    @Override
    public long updateRecord(IdeaBean entity) {
        return 0;
    }

    public long getEntityId(IdeaBean entity) {
        return 0;
    }

    @Override
    public long insertRecord(IdeaBean entity) {
        // Stays -1 when the insert throws, because the exception is swallowed, so callers can only
        // tell a failure by this return value.
        long index = -1;
        try {
            index = getDatabase().insert(getTableName(), null, toContentValues(entity));
        } catch (Exception e) {

        }
        return index;
    }



    /**
     * Inserts the chapter counts in one transaction (IdeaCacheManager moves a window of chapters
     * to the database at once): BaseDao.insertAll under the name its callers use.
     */
    public void insert2(ArrayList<IdeaBean> entities) {
        insertAll(entities);
    }

    public void deleteChapters(int bookId, boolean isPercent, Integer... chapterIds) {
        // The early return also keeps the StringBuffer trimming below from running on an empty
        // list.
        if (chapterIds == null || chapterIds.length == 0) {
            return;
        }
        StringBuffer ids = new StringBuffer();
        ids.append("(");
        // Builds an SQL list, e.g. ids 4 and 7 give "(4,7,", then removing the trailing comma and
        // appending ")" gives "(4,7)".
        for (int i = 0; i < chapterIds.length; i++) {
            ids.append(chapterIds[i]).append(",");
        }
        ids.deleteCharAt(ids.length() - 1);
        ids.append(")");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("delete from ").append(getTableName());
            sb.append(" where ").append("bookId").append("=").append(bookId);
            sb.append(" and ").append("isPercent").append("=").append(isPercent ? 0 : 1);
            sb.append(" and ").append("chapterId");
            sb.append(" in ").append(ids.toString());
            getDatabase().execSQL(sb.toString());
        } catch (Exception e) {
            LOG.e(e);
        }
    }


    public IdeaBean readEntity(Cursor cursor) {
        IdeaBean ideaFourmBean = new IdeaBean();
        // Columns are read by index, not by name, so this depends on the order declared in
        // getColumns.
        ideaFourmBean.bookId = cursor.getInt(1);
        ideaFourmBean.chapterId = cursor.getInt(2);
        ideaFourmBean.groupId = cursor.getDouble(3);
        // Reverses the inverted encoding from toContentValues: a stored 0 means isPercent is true.
        ideaFourmBean.isPercent = cursor.getInt(4) == 0 ? true : false;
        ideaFourmBean.num = cursor.getInt(5);
        return ideaFourmBean;
    }


    /**
     * 根据bookId isPercent chapterId 查找map。
     *
     * @return chapterId -> (groupid -> num)
     */
    public ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> queryChapterMap(int bookId, boolean isPercent, Integer... chapterIds) {
        if (chapterIds == null || chapterIds.length == 0) {
            // Empty input returns null rather than an empty map, so callers must handle null.
            return null;
        }
        StringBuffer ids = new StringBuffer();
        ids.append("(");
        for (int i = 0; i < chapterIds.length; i++) {
            ids.append(chapterIds[i]).append(",");
        }
        ids.deleteCharAt(ids.length() - 1);
        ids.append(")");
        // If rawQuery throws, the method returns null. If an exception comes while reading rows,
        // it returns the partly filled map.
        ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> chapterMap = null;
        Cursor cursor = null;
        try {
            StringBuilder sql_sb = new StringBuilder();
            sql_sb.append("select * from ").append(getTableName()).append(" where ").append("bookId")
                    .append(" = ").append(bookId);
            sql_sb.append(" and ").append("isPercent").append("=").append(isPercent ? 0 : 1);
            sql_sb.append(" and ").append("chapterId").append(" in ").append(ids.toString());
            sql_sb.append(" order by ").append("chapterId").append(",").append("groupid");
            cursor = getDatabase().rawQuery(sql_sb.toString(), null);

            // Example: rows (chapter 3, group 1.0, num 5), (3, 1.0, 9), (3, 2.0, 4), (8, 1.0, 2)
            // give {3: {1.0: 5, 2.0: 4}, 8: {1.0: 2}}.
            chapterMap = new ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>>();
            IdeaBean bean = null;
            int chapterId = -1;
            double group = -1;
            ConcurrentHashMap<Double, Integer> map = null;
            // rows are sorted by chapter, then group; keep the first row of each group per chapter
            while (cursor.moveToNext()) {
                bean = readEntity(cursor);
                if (chapterId != bean.chapterId) {
                    chapterId = bean.chapterId;
                    // Resetting group on each new chapter makes sure a chapter's first group is
                    // stored even when it equals the last group of the previous chapter.
                    group = -1;
                    map = new ConcurrentHashMap<Double, Integer>();
                    chapterMap.put(bean.chapterId, map);
                }

                if (group != bean.groupId) {
                    group = bean.groupId;
                    map.put(bean.groupId, bean.num);
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            Util.close(cursor);
        }
        return chapterMap;

    }

    public void deleteByBookIds(String bookIds) {
        if (TextUtils.isEmpty(bookIds))
            return;
        try {
            // bookIds goes into the SQL exactly as given, so it must already be a comma-separated
            // list of ids such as "12,15".
            getDatabase().execSQL("delete from " + getTableName() + " where bookId in " + "(" + bookIds + ")");
        } catch (Exception e) {
            LOG.e(e);
        }
    }
    
    public void deleteByBookId(int bookId) {
        try {
            // Removes every row of the book, whatever its isPercent value.
            String sql = "delete from " + getTableName() + " where bookId=" + bookId;
            getDatabase().execSQL(sql);
        } catch (Exception e) {
            LOG.e(e);
        }
    }


    public void deleteChaptersNotIn(int bookId, ArrayList<Integer> chapters) {
        if (chapters == null || chapters.size() == 0) {
            return;
        }
        StringBuffer ids = new StringBuffer();
        ids.append("(");
        Integer tmp;
        for (int i = 0; i < chapters.size(); i++) {
            tmp = chapters.get(i);
            // Null entries are skipped, so only non-null chapter ids end up in the NOT IN list.
            if (tmp != null)
                ids.append(tmp).append(",");
        }
        ids.deleteCharAt(ids.length() - 1);
        ids.append(")");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("delete from ").append(getTableName());
            sb.append(" where ").append("bookId").append("=").append(bookId);
            // There is no isPercent condition here, so rows of both isPercent values are deleted
            // for chapters outside the list.
            sb.append(" and ").append("chapterId").append(" not in ");
            sb.append(ids.toString());
            getDatabase().execSQL(sb.toString());
        } catch (Exception e) {
            LOG.e(e);
        }
    }

}
