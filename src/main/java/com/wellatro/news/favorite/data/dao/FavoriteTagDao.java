/*
 * Maps FavoriteTag objects to the three-column FAVORITE_TAG table through greenDAO's AbstractDao.
 * The table has no primary key, so the key type is Void and the key methods return only null or
 * false. Rows can therefore be reached only through queries on the Properties columns. bindValues
 * writes the user, favorite and tag ids into parameters 1 to 3, and readEntity reads them back
 * from cursor columns offset to offset+2.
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
 * data access object that is used to access the database of <b>FAVORITE_TAG<b/>.
 * @see com.wellatro.news.favorite.data.dao.FavoriteTag
 */
public class FavoriteTagDao extends AbstractDao<FavoriteTag, Void> {
    /**
     * table name in database.
     */
    public static final String TABLENAME = "FAVORITE_TAG";

    /**
     * table properties.
     */
    public static class Properties {
        /**
         * Ordinal n is bound as parameter n+1 and read from cursor column offset+n.
         */
        public final static Property UserId = new Property(0, long.class, "userId", false, "USER_ID");
        public final static Property FavoriteId = new Property(1, String.class, "favoriteId", false, "FAVORITE_ID");
        public final static Property TagId = new Property(2, String.class, "tagId", false, "TAG_ID");
    }


    public FavoriteTagDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY or UNIQUE constraint is declared, so inserting the same user, favorite
        // and tag twice stores two identical rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_TAG\" (" +
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"FAVORITE_ID\" TEXT NOT NULL ," + // 1: favoriteId
                "\"TAG_ID\" TEXT NOT NULL );"); // 2: tagId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_TAG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FavoriteTag entity) {
        // All three columns are NOT NULL and each value is bound directly without a null check, so
        // favoriteId and tagId need values before an insert.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUserId());
        stmt.bindString(2, entity.getFavoriteId());
        stmt.bindString(3, entity.getTagId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FavoriteTag entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUserId());
        stmt.bindString(2, entity.getFavoriteId());
        stmt.bindString(3, entity.getTagId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    
    
    /** @inheritdoc */
    @Override
    public FavoriteTag readEntity(Cursor cursor, int offset) {
        // Reads without isNull checks and relies on all three columns being NOT NULL.
        FavoriteTag entity = new FavoriteTag(
            cursor.getLong(offset + 0), // userId
            cursor.getString(offset + 1), // favoriteId
            cursor.getString(offset + 2) // tagId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavoriteTag entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setFavoriteId(cursor.getString(offset + 1));
        entity.setTagId(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(FavoriteTag entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FavoriteTag entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FavoriteTag entity) {
        // Returns false for every entity, since rows carry no key for the base class to look up.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
