/*
 * Maps Favorite objects to and from the FAVORITE SQLite table through greenDAO's AbstractDao,
 * keyed by the text ID column. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity into positional statement parameters, and the readEntity overloads
 * rebuild or refresh an entity from a cursor row. All of these share the column positions:
 * Properties ordinal n is statement parameter n+1 and cursor column offset+n. Adding or reordering
 * a column therefore means updating the DDL, both binders, both readers and the Favorite
 * constructor together.
 */
package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession2;

/**
 * data access object that is used to access the database of <b>FAVORITE</b>.
 * @see com.wellatro.news.favorite.data.dao.Favorite
 */
public class FavoriteDao extends AbstractDao<Favorite, String> {
    /**
     * table name in database.
     */
    public static final String TABLENAME = "FAVORITE";

    /**
     * table properties.
     */
    public static class Properties {
        /**
         * Ordinals must match the DDL column order. Id is the only entry flagged as primary key,
         * and the last argument is the SQL column name that queries use.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property CreateTs = new Property(3, String.class, "createTs", false, "CREATE_TS");
        public final static Property UpdateTs = new Property(4, String.class, "updateTs", false, "UPDATE_TS");
        public final static Property DisplayTemplate = new Property(5, int.class, "displayTemplate", false, "DISPLAY_TEMPLATE");
        public final static Property DisplayImage = new Property(6, String.class, "displayImage", false, "DISPLAY_IMAGE");
        public final static Property DisplayTitle = new Property(7, String.class, "displayTitle", false, "DISPLAY_TITLE");
        public final static Property ExtraInfo = new Property(8, String.class, "extraInfo", false, "EXTRA_INFO");
        public final static Property ImageCount = new Property(9, Integer.class, "imageCount", false, "IMAGE_COUNT");
        public final static Property CoverV = new Property(10, String.class, "coverV", false, "COVER_V");
        public final static Property AlbumId = new Property(11, String.class, "albumId", false, "ALBUM_ID");
        public final static Property VideoDuration = new Property(12, Integer.class, "videoDuration", false, "VIDEO_DURATION");
    }


    public FavoriteDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FAVORITE" (...),
        // so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DOC_ID and every column from DISPLAY_IMAGE onward accept NULL, while ID, USER_ID,
        // CREATE_TS, UPDATE_TS and DISPLAY_TEMPLATE do not. That split is why only the nullable
        // fields get null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DOC_ID\" TEXT," + // 1: docId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CREATE_TS\" TEXT NOT NULL ," + // 3: createTs
                "\"UPDATE_TS\" TEXT NOT NULL ," + // 4: updateTs
                "\"DISPLAY_TEMPLATE\" INTEGER NOT NULL ," + // 5: displayTemplate
                "\"DISPLAY_IMAGE\" TEXT," + // 6: displayImage
                "\"DISPLAY_TITLE\" TEXT," + // 7: displayTitle
                "\"EXTRA_INFO\" TEXT," + // 8: extraInfo
                "\"IMAGE_COUNT\" INTEGER," + // 9: imageCount
                "\"COVER_V\" TEXT," + // 10: coverV
                "\"ALBUM_ID\" TEXT," + // 11: albumId
                "\"VIDEO_DURATION\" INTEGER);"); // 12: videoDuration
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail instead of silently doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Clearing first resets every parameter to NULL, so a reused statement does not keep the
        // previous entity's value in a slot skipped below. For example, after binding docId "a",
        // an entity with a null docId would otherwise still be written with "a".
        stmt.clearBindings();
 
        // Parameters are 1-based, so the property with ordinal 0 (ID) binds to index 1.
        stmt.bindString(1, entity.getId());
 
        String docId = entity.getDocId();
        // A null optional value is simply not bound, which leaves that parameter NULL after
        // clearBindings.
        if (docId != null) {
            stmt.bindString(2, docId);
        }
        stmt.bindLong(3, entity.getUserId());
        // CREATE_TS and UPDATE_TS are NOT NULL columns bound here without a check, so the entity
        // must have both set.
        stmt.bindString(4, entity.getCreateTs());
        stmt.bindString(5, entity.getUpdateTs());
        stmt.bindLong(6, entity.getDisplayTemplate());
 
        String displayImage = entity.getDisplayImage();
        if (displayImage != null) {
            stmt.bindString(7, displayImage);
        }
 
        String displayTitle = entity.getDisplayTitle();
        if (displayTitle != null) {
            stmt.bindString(8, displayTitle);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            // The Integer unboxes to long here. Nullable numeric columns follow the same
            // check-then-bind pattern as the strings.
            stmt.bindLong(10, imageCount);
        }
 
        String coverV = entity.getCoverV();
        if (coverV != null) {
            stmt.bindString(11, coverV);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(12, albumId);
        }
 
        Integer videoDuration = entity.getVideoDuration();
        if (videoDuration != null) {
            stmt.bindLong(13, videoDuration);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Favorite entity) {
        // Performs the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement, so the two must be changed together.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(2, docId);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindString(4, entity.getCreateTs());
        stmt.bindString(5, entity.getUpdateTs());
        stmt.bindLong(6, entity.getDisplayTemplate());
 
        String displayImage = entity.getDisplayImage();
        if (displayImage != null) {
            stmt.bindString(7, displayImage);
        }
 
        String displayTitle = entity.getDisplayTitle();
        if (displayTitle != null) {
            stmt.bindString(8, displayTitle);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            stmt.bindLong(10, imageCount);
        }
 
        String coverV = entity.getCoverV();
        if (coverV != null) {
            stmt.bindString(11, coverV);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(12, albumId);
        }
 
        Integer videoDuration = entity.getVideoDuration();
        if (videoDuration != null) {
            stmt.bindLong(13, videoDuration);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column, the first of this entity's columns in the row. offset is
        // nonzero when the cursor holds other columns before them.
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first so that a NULL becomes null. For example,
        // with offset 0 a NULL in column 9 gives imageCount null rather than a number, and with
        // offset 4 the same field is read from column 13.
        Favorite entity = new Favorite(
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docId
            cursor.getLong(offset + 2), // userId
            cursor.getString(offset + 3), // createTs
            cursor.getString(offset + 4), // updateTs
            cursor.getInt(offset + 5), // displayTemplate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayImage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // displayTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extraInfo
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // imageCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverV
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // albumId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // videoDuration
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // Overwrites every field of an existing instance, including the key, using the same
        // positions as the constructor path.
        entity.setId(cursor.getString(offset + 0));
        entity.setDocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setCreateTs(cursor.getString(offset + 3));
        entity.setUpdateTs(cursor.getString(offset + 4));
        entity.setDisplayTemplate(cursor.getInt(offset + 5));
        entity.setDisplayImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCoverV(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAlbumId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoDuration(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(Favorite entity, long rowId) {
        // rowId is ignored because the key is the ID text supplied with the entity, not the SQLite
        // rowid.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Favorite entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Favorite entity) {
        // Delegates to hasEntityKey, which throws UnsupportedOperationException on every call.
        return hasEntityKey(entity);
    }

    /** Always throws, the key of this entity is never null. */
    public boolean hasEntityKey(Favorite entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base class that existing Favorite rows may be updated.
        return true;
    }
}
