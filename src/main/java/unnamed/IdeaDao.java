/*
 * Stores reader ideas as NoteRemarkItem rows in the percentIdea table, through the database from
 * DBAdapter.getInstance(), and reads them back. buildContentValues and readIdea are the two
 * mappings between an item and a row, used by the update path and by the queries that return
 * items. Rows are matched on the UNIQUE uniquecheck column for update, delete and lookup, on _id
 * for single-row lookup and delete, and on bookId for whole-book work. Methods that run a
 * statement catch and log their own errors and return a fallback value instead of throwing.
 * getChapterIdeaCounts aggregates a book's rows into per-chapter, per-position counts.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.idea.bean.PercentNoteStore;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class IdeaDao  extends BaseDao{

    public static IdeaDao INSTANCE = new IdeaDao();

    @Override
    public String getTableName() {
        return "percentIdea";
    }

    @Override
    public String getIndexSql() {
        // Covers the bookId filter of the book's idea queries.
        return "CREATE INDEX IF NOT EXISTS " + getTableName() + "_bookId ON " + getTableName() + "(bookId)";
    }

    @Override
    public long insertRecord(Object entity) {
        NoteRemarkItem idea = (NoteRemarkItem) entity;
        return deleteByUnique(idea);
    }
    @Override
    public Object readRecord(Cursor cursor) {
        return readIdea(cursor);
    }

    @Override
    public long updateRecord(Object entity) {
        NoteRemarkItem idea = (NoteRemarkItem) entity;
        return updateIdea(idea);
    }

    @Override
    public DatabaseHandle getDatabase() {
        return DBAdapter.getInstance();
    }

    @Override
    public ContentValues toContentValues(Object entity) {
        NoteRemarkItem idea = (NoteRemarkItem) entity;
        return buildContentValues(idea);
    }

    @Override
    public ArrayList<DBAdapter.ColumnInfo> getColumns() {
        ArrayList<DBAdapter.ColumnInfo> columns = new ArrayList<DBAdapter.ColumnInfo>();

        columns.add(new DBAdapter.ColumnInfo("_id", "integer primary key autoincrement"));
        columns.add(new DBAdapter.ColumnInfo("bookId", "integer"));
        columns.add(new DBAdapter.ColumnInfo("chapterId", "integer"));
        columns.add(new DBAdapter.ColumnInfo("chapterName", "text"));
        columns.add(new DBAdapter.ColumnInfo("remark", "text"));
        columns.add(new DBAdapter.ColumnInfo("positionS", "text"));
        columns.add(new DBAdapter.ColumnInfo("positionE", "text"));
        columns.add(new DBAdapter.ColumnInfo("summary", "text"));
        // The UNIQUE constraint on uniquecheck is what lets update, delete and lookup by that key
        // address at most one row.
        columns.add(new DBAdapter.ColumnInfo("uniquecheck", "text UNIQUE"));
        columns.add(new DBAdapter.ColumnInfo("markTime", "text"));
        // percent is the position value that queryIdeasInRange filters on and getChapterIdeaCounts
        // groups by within a chapter.
        columns.add(new DBAdapter.ColumnInfo("percent", "DOUBLE(0, 17)"));
        columns.add(new DBAdapter.ColumnInfo("noteType", "integer"));
        columns.add(new DBAdapter.ColumnInfo("ext1", "text"));
        columns.add(new DBAdapter.ColumnInfo("ext2", "text"));
        columns.add(new DBAdapter.ColumnInfo("ext3", "text"));
        return columns;
    }
    public static IdeaDao getInstance() {
        return INSTANCE;
    }

    public final ArrayList<NoteRemarkItem> queryIdeasByQuery(String query) {
        // Stays null if rawQuery throws, so callers get null on a failed query, an empty list when
        // no row matches, and the rows read so far if reading fails part way.
        ArrayList<NoteRemarkItem> list = null;
        Cursor cursor = null;

        try {
            cursor = getDatabase().rawQuery(query, null);

            list = new ArrayList<NoteRemarkItem>();

            while (cursor.moveToNext()) {
                list.add(readIdea(cursor));
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }

        return list;
    }

    public ContentValues buildContentValues(NoteRemarkItem idea) {
        ContentValues values = new ContentValues();

        values.put("bookId", idea.bookId);
        values.put("chapterId", idea.chapterId);
        values.put("chapterName", idea.chapterName);
        values.put("remark", idea.remark);
        values.put("positionS", idea.positionS);
        values.put("positionE", idea.positionE);
        values.put("summary", idea.summary);
        values.put("uniquecheck", idea.unique);
        // markTime holds the item's style field; a zero style counts as unset and is replaced by
        // the current time in milliseconds, and readIdea copies markTime back into style.
        values.put("markTime", idea.style != 0 ? idea.style : System.currentTimeMillis());
        values.put("percent", idea.percent);
        values.put("noteType", idea.noteType);
        // floor travels in the spare ext1 column; ext2 and ext3 are not set by this mapping.
        values.put("ext1",idea.floor);
        return values;
    }

    public boolean hasUniqueRemark(String unique) {
        Cursor cursor = null;
        int total = 0;

        try {
            String query  = "select * from " + getTableName() + " where uniquecheck=?";
            // The key is bound as a selection argument; any failure leaves total at 0, so the
            // method then reports false.
            cursor = getDatabase().rawQuery(query, new String[] { unique });
            total = cursor.getCount();
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }

        return total > 0 ? true : false;
    }
    public void deleteById(long id) {
        try {
            getDatabase().delete(getTableName(), "_id=?", new String[] { String.valueOf(id) });
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public ArrayList<NoteRemarkItem> queryIdeasByBookId(long bookId) {
        // Newest first by markTime, which holds either the stamped current time or the item's own
        // nonzero style.
        return queryIdeasByQuery("select * from " + getTableName() + " where bookId=" + bookId + " order by markTime desc");
    }

    public long deleteByUnique(NoteRemarkItem idea) {
        // -1 is returned when the delete throws; otherwise the database's delete result is passed
        // through.
        long affectedRow = -1;

        try {
            affectedRow = getDatabase().delete(getTableName(), "uniquecheck=?", new String[] { idea.getUnique() });
        } catch (Exception e) {
            LOG.e(e);
        }
        return affectedRow;
    }

    public long updateIdea(NoteRemarkItem idea) {
        long ret = 0;
        try {
           // Rewrites every mapped column, markTime included, of the row whose uniquecheck equals
           // idea.unique; ret stays 0 if the update throws.
           ret= getDatabase().update(getTableName(), buildContentValues(idea), "uniquecheck=?",
                    new String[] { idea.unique });
        } catch (Exception e) {
            LOG.e(e);
        }

        return ret;
    }

    /**
     * Reads the cursor's current row, so the caller must already have positioned the cursor, and
     * every column looked up by name must be present, as it is with select *.
     */
    public NoteRemarkItem readIdea(Cursor cursor) {
        NoteRemarkItem idea = new NoteRemarkItem();

        idea.id = cursor.getInt(cursor.getColumnIndex("_id"));
        idea.bookId = cursor.getInt(cursor.getColumnIndex("bookId"));
        idea.chapterId = cursor.getInt(cursor.getColumnIndex("chapterId"));
        idea.chapterName = cursor.getString(cursor.getColumnIndex("chapterName"));
        idea.remark = cursor.getString(cursor.getColumnIndex("remark"));
        idea.positionS = cursor.getString(cursor.getColumnIndex("positionS"));
        idea.positionE = cursor.getString(cursor.getColumnIndex("positionE"));
        idea.summary = cursor.getString(cursor.getColumnIndex("summary"));
        idea.unique = cursor.getString(cursor.getColumnIndex("uniquecheck"));
        idea.style = cursor.getLong(cursor.getColumnIndex("markTime"));
        idea.percent = cursor.getDouble(cursor.getColumnIndex("percent"));
        idea.noteType = cursor.getInt(cursor.getColumnIndex("noteType"));
        idea.chapterName = cursor.getString(cursor.getColumnIndex("chapterName"));

        idea.floor = cursor.getInt(cursor.getColumnIndex("ext1"));
        LOG.I("PercentIdeaBean", "PercentIdeaBean idea.floor:" + idea.floor);
        return idea;

    }
    public void deleteByBookId(long bookId) {
        try {
            getDatabase().delete(getTableName(), "bookId=?", new String[] { String.valueOf(bookId) });
        } catch (Exception e) {
            LOG.e(e);
        }
    }


    public NoteRemarkItem queryIdeaById(long id) {
        Cursor cursor = null;
        NoteRemarkItem idea = null;

        try {
            String query = "select * from " + getTableName() + " where _id=" + id;

            cursor = getDatabase().rawQuery(query, null);
            // Only the first row is read; idea stays null when _id has no match or the query
            // fails.
            if (cursor.moveToFirst()) {
                idea = readIdea(cursor);
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }


        return idea;
    }

    public NoteRemarkItem queryIdeaByUnique(String uniqueCheck) {
        Cursor cursor = null;
        NoteRemarkItem idea = null;

        try {
            String query = "select * from " + getTableName() + " where uniquecheck=?";

            cursor = getDatabase().rawQuery(query, new String[] { uniqueCheck });
            if (cursor.moveToFirst()) {
                idea = readIdea(cursor);
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            Util.close(cursor);
        }


        return idea;
    }

    /**
     * 获取指定范围内的笔记列表
     * @param startPercent 开始（包含）
     * @param endPercent 结束（包含）
     */
    public ArrayList<NoteRemarkItem> queryIdeasInRange(long bookId,int chapterId,double startPercent,double endPercent) {

        // The upper bound is sent as the SQL expression endPercent+0.0000000000000001, evaluated
        // by the database; for bookId 7, chapter 3, 0.25 to 0.5 the clause is bookId=7 and
        // chapterId=3 and percent>=0.25 and percent<= 0.5+0.0000000000000001.
        return queryIdeasByQuery("select * from " + getTableName() + " where bookId=" + bookId+" and chapterId="+chapterId
                +" and percent>="+startPercent+" and percent<= "+endPercent + "+0.0000000000000001");
    }
    /**
     * 获取一本书中，每个章节下各位置的想法数量
     */
    public HashMap<Integer, HashMap<Double, PercentNoteStore.NoteCount>> getChapterIdeaCounts(long aBookId) {
        
        HashMap<Integer,HashMap<Double,PercentNoteStore.NoteCount>> map=new HashMap<>();
        HashMap<Double,PercentNoteStore.NoteCount> chapterMap=null;
        Cursor cursor=null;
        PercentNoteStore.NoteCount value=null;
        int mBackupChapterId=-1;
        double mBackupNoteId=0;
        try {
            // Ordering by chapterId then percent keeps equal chapters and equal positions
            // adjacent, so a group ends exactly when either value changes from the previous row.
            String query = "select * from " + getTableName() + " where bookId= " + aBookId+" order by chapterId,percent";
            cursor=getDatabase().rawQuery(query,null);
            while (cursor.moveToNext()){
                int chapterId=cursor.getInt(cursor.getColumnIndex("chapterId"));
                double percent=cursor.getDouble(cursor.getColumnIndex("percent"));
                int noteType=cursor.getInt(cursor.getColumnIndex("noteType"));
                if(chapterId!=mBackupChapterId){
                    chapterMap=new HashMap<>();
                    map.put(chapterId,chapterMap);
                    mBackupChapterId=chapterId;
                    // Clearing value forces a new count even when the new chapter's first percent
                    // equals the previous chapter's last one.
                    value=null;
                }
                // Rows (3, 0.2, type 1), (3, 0.2, type 2), (3, 0.5, type 1), (4, 0.2, type 1) give
                // {3: {0.2: total 2, otherTypeCount 1; 0.5: total 1, otherTypeCount 1}, 4: {0.2:
                // total 1, otherTypeCount 1}}.
                if(value==null||percent!=mBackupNoteId){
                    value=new PercentNoteStore.NoteCount();
                    chapterMap.put(percent,value);
                    mBackupNoteId=percent;
                }
                value.total++;
                // 类型为2的想法不计入otherTypeCount
                if(2!=noteType){
                    ++value.otherTypeCount;
                }
            }
        }catch (Throwable e)
        {
            // Any failure, Errors included, is logged and the counts gathered so far are returned.
            LOG.e(e);
        }
        finally {
            if(cursor!=null)
                cursor.close();
        }
        return map;
    }
}
