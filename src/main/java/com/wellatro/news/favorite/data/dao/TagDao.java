/*
 * Maps Tag entities to the TAG SQLite table through greenDAO's AbstractDao, keyed by the text ID
 * column. createTable and dropTable manage the four-column schema. The bindValues overloads copy
 * id, userId, createTs and name into parameters 1 to 4. The readEntity overloads rebuild or
 * refresh a Tag from cursor columns offset to offset+3. Every column is NOT NULL, so neither
 * binding nor reading checks column values for null.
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
 * Data access object that is used to access the database of <b>TAG<b/>.
 * @see com.wellatro.news.favorite.data.dao.Tag
 */
public class TagDao extends AbstractDao<Tag, String> {
    /**
     * table name in database.
     */
    public static final String TABLENAME = "TAG";

    /**
     * table properties.
     */
    public static class Properties {
        /**
         * Ordinals match both the DDL order and the Tag constructor order used in readEntity. Id
         * is the only entry flagged as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property CreateTs = new Property(2, String.class, "createTs", false, "CREATE_TS");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }


    public TagDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }
    
    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, rerunning this on an existing table does nothing; with false, it
        // fails.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CREATE_TS\" TEXT NOT NULL ," + // 2: createTs
                "\"NAME\" TEXT NOT NULL );"); // 3: name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Tag entity) {
        // Clears earlier bindings and then binds all four parameters. id, createTs and name have
        // no null guard here, so the NOT NULL columns need them set.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindString(3, entity.getCreateTs());
        stmt.bindString(4, entity.getName());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Tag entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type, so the two must
        // stay in step.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindString(3, entity.getCreateTs());
        stmt.bindString(4, entity.getName());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The ID column comes first among this entity's columns, so offset 2, for example, reads
        // the key from column 2.
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Positions offset+0 to offset+3 feed the constructor in the order id, userId, createTs,
        // name.
        Tag entity = new Tag(
            cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getString(offset + 2), // createTs
            cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setCreateTs(cursor.getString(offset + 2));
        entity.setName(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(Tag entity, long rowId) {
        // Returns the stored id, because the SQLite rowId is not the key for this table.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Tag entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Tag entity) {
        // Delegates to hasEntityKey, which throws UnsupportedOperationException for every entity.
        return hasEntityKey(entity);
    }

    /** Always throws, the key of this entity is never null. */
    public boolean hasEntityKey(Tag entity) {
    	throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
