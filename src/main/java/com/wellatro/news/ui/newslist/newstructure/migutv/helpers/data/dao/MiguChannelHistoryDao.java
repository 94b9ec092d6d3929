/*
 * greenDAO data access object that maps MiguChannelHistory to the MIGU_CHANNEL_HISTORY table, with
 * prdCount as its text primary key. Properties, the CREATE TABLE column order, the 1-based bind
 * indices in bindValues and the 0-based cursor offsets in readEntity all follow the same order. A
 * column that is added or moved must change all of them together. Writes go through bindValues,
 * reads through readKey and the two readEntity overloads, and the base AbstractDao calls them.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.MiguHistoryDaoSession;

public class MiguChannelHistoryDao extends AbstractDao<MiguChannelHistory, String> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out again.
     */
    public static final String TABLENAME = "MIGU_CHANNEL_HISTORY";

    /**
     * Properties of entity MiguChannelHistory.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each Property ordinal is the column's position,
         * one less than its bind index.
         */
        public final static Property PrdCount = new Property(0, String.class, "prdCount", true, "PRD_COUNT");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property H5Url = new Property(2, String.class, "h5Url", false, "H5_URL");
        public final static Property VideoPlayType = new Property(3, String.class, "videoPlayType", false, "VIDEO_PLAY_TYPE");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        /**
         * Declared boolean but stored in an INTEGER column holding 0 or 1.
         */
        public final static Property Favorite = new Property(5, boolean.class, "favorite", false, "FAVORITE");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ExtraInfo1 = new Property(7, String.class, "extraInfo1", false, "EXTRA_INFO1");
        public final static Property ExtraInfo2 = new Property(8, String.class, "extraInfo2", false, "EXTRA_INFO2");
    }

    public MiguChannelHistoryDao(DaoConfig config, MiguHistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so a repeat call does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only EXTRA_INFO1 and EXTRA_INFO2 lack NOT NULL, matching the null checks in bindValues
        // and readEntity.
        String sql = "CREATE TABLE " + constraint + "\"MIGU_CHANNEL_HISTORY\" (" +
                "\"PRD_COUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: prdCount
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"H5_URL\" TEXT NOT NULL ," + // 2: h5Url
                "\"VIDEO_PLAY_TYPE\" TEXT NOT NULL ," + // 3: videoPlayType
                "\"IMAGE\" TEXT NOT NULL ," + // 4: image
                "\"FAVORITE\" INTEGER NOT NULL ," + // 5: favorite
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 6: timestamp
                "\"EXTRA_INFO1\" TEXT," + // 7: extraInfo1
                "\"EXTRA_INFO2\" TEXT);"; // 8: extraInfo2
        db.execSQL(sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MIGU_CHANNEL_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MiguChannelHistory entity) {
        // Clearing first matters: the extraInfo slots skipped below would otherwise keep the value
        // from the previous row this statement bound, instead of NULL.
        stmt.clearBindings();

        // The first five fields go to bindString unconditionally, so each must be non-null; on the
        // SQLiteStatement path Android rejects a null string with an IllegalArgumentException.
        stmt.bindString(1, entity.getPrdCount());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getH5Url());
        stmt.bindString(4, entity.getVideoPlayType());
        stmt.bindString(5, entity.getImage());
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(6, entity.getFavorite() ? 1l : 0l);
        stmt.bindLong(7, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        // A null extra is left unbound, so after clearBindings the column stores NULL.
        if (extraInfo1 != null) {
            stmt.bindString(8, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(9, extraInfo2);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MiguChannelHistory entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getPrdCount());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getH5Url());
        stmt.bindString(4, entity.getVideoPlayType());
        stmt.bindString(5, entity.getImage());
        stmt.bindLong(6, entity.getFavorite() ? 1l : 0l);
        stmt.bindLong(7, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        if (extraInfo1 != null) {
            stmt.bindString(8, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(9, extraInfo2);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, the same slot readEntity reads prdCount from.
        return cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MiguChannelHistory readEntity(Cursor cursor, int offset) {
        // offset lets the entity start partway through a cursor row; with offset 3, title comes
        // from column 4 and extraInfo2 from column 11.
        return new MiguChannelHistory(
                cursor.getString(offset + 0), // prdCount
                cursor.getString(offset + 1), // title
                cursor.getString(offset + 2), // h5 url
                cursor.getString(offset + 3), // video play type
                cursor.getString(offset + 4), // image
                cursor.getShort(offset + 5) != 0, // isFavorite
                cursor.getLong(offset + 6), // timestamp
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extraInfo1
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)  // extraInfo2
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, MiguChannelHistory entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // readEntity.
        entity.setPrdCount(cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setH5Url(cursor.getString(offset + 2));
        entity.setVideoPlayType(cursor.getString(offset + 3));
        entity.setImage(cursor.getString(offset + 4));
        entity.setFavorite(cursor.getShort(offset + 5) != 0);
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setExtraInfo1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraInfo2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final String updateKeyAfterInsert(MiguChannelHistory entity, long rowId) {
        // The row id is ignored: the key is the text prdCount, already set before the insert, so
        // it is returned unchanged.
        return entity.getPrdCount();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(MiguChannelHistory entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getPrdCount();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(MiguChannelHistory entity) {
        return keyUnsupported(entity);
    }

    public boolean keyUnsupported(MiguChannelHistory entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
