package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AdDaoSession;
import unnamed.ReadProgress;

/**
 * DAO for table "FLOATING_AD_EXPOSE_RECORD": when a floating ad (aid, tid) was last shown
 * (AdExposeRecords). The entity keeps aid in chapterId, tid in title and the time in offset.
 */
public class FloatingAdExposeRecordDao extends AbstractDao<ReadProgress, Long> {

    public static final String TABLENAME = "FLOATING_AD_EXPOSE_RECORD";

    /**
     * Properties of entity ReadProgress, in column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "bookId", true, "_id");
        public final static Property Aid = new Property(1, Long.class, "chapterId", false, "AID");
        public final static Property Tid = new Property(2, String.class, "title", false, "TID");
        public final static Property ExposeTime = new Property(3, long.class, "offset", false, "EXPOSE_TIME");
    }

    public FloatingAdExposeRecordDao(DaoConfig config, AdDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLOATING_AD_EXPOSE_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bookId
                "\"AID\" INTEGER," + // 1: chapterId
                "\"TID\" TEXT," + // 2: title
                "\"EXPOSE_TIME\" INTEGER NOT NULL);"); // 3: offset
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOATING_AD_EXPOSE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadProgress entity) {
        stmt.clearBindings();
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }
        Long chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(2, chapterId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getOffset());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadProgress entity) {
        stmt.clearBindings();
        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }
        Long chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(2, chapterId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getOffset());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadProgress readEntity(Cursor cursor, int offset) {
        ReadProgress entity = new ReadProgress();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadProgress entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOffset(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadProgress entity, long rowId) {
        entity.setBookId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadProgress entity) {
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadProgress entity) {
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
