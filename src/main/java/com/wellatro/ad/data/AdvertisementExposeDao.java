package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AdDaoSession;
import unnamed.ReadingRecord;

/**
 * DAO for table "ADVERTISEMENT_EXPOSE": how many more times each ad (aid) may be shown, until its
 * expire time (AdExposeManager). The entity keeps aid in position, the remaining count in type and
 * the expire time in duration.
 */
public class AdvertisementExposeDao extends AbstractDao<ReadingRecord, Long> {

    public static final String TABLENAME = "ADVERTISEMENT_EXPOSE";

    /**
     * Properties of entity ReadingRecord, in column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "chapterId", true, "_id");
        public final static Property Aid = new Property(1, long.class, "position", false, "AID");
        public final static Property RemainingViewNum = new Property(2, int.class, "type", false, "REMAINING_VIEW_NUM");
        public final static Property ExpireTime = new Property(3, long.class, "duration", false, "EXPIRE_TIME");
    }

    public AdvertisementExposeDao(DaoConfig config, AdDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISEMENT_EXPOSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: chapterId
                "\"AID\" INTEGER NOT NULL ," + // 1: position
                "\"REMAINING_VIEW_NUM\" INTEGER NOT NULL ," + // 2: type
                "\"EXPIRE_TIME\" INTEGER NOT NULL);"); // 3: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT_EXPOSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadingRecord entity) {
        stmt.clearBindings();
        Long chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(1, chapterId);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadingRecord entity) {
        stmt.clearBindings();
        Long chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(1, chapterId);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadingRecord readEntity(Cursor cursor, int offset) {
        ReadingRecord entity = new ReadingRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadingRecord entity, int offset) {
        entity.setChapterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPosition(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadingRecord entity, long rowId) {
        entity.setChapterId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadingRecord entity) {
        if (entity != null) {
            return entity.getChapterId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadingRecord entity) {
        return entity.getChapterId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
