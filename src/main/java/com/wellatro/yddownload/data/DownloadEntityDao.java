package com.wellatro.yddownload.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.ArticleRecord;
import unnamed.DownloadDaoSession;

/**
 * greenDAO DAO for table "DOWNLOAD_ENTITY": the records of YDDownloadManager's downloads (ArticleRecord),
 * keyed by the task's title (the download URL). Validate is the record's expiry time in ms
 * (expireTime); DownloadDaoManager deletes records whose Validate is above 0 and past.
 */
public class DownloadEntityDao extends AbstractDao<ArticleRecord, String> {

    public static final String TABLENAME = "DOWNLOAD_ENTITY";

    /** Columns of "DOWNLOAD_ENTITY", in column order (ordinal = cursor offset). */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", true, "TITLE");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Favorite = new Property(3, Boolean.class, "favorite", false, "FAVORITE");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property Read = new Property(5, Boolean.class, "read", false, "READ");
        public final static Property Saved = new Property(6, Boolean.class, "saved", false, "SAVED");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property UpdateTime = new Property(8, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Validate = new Property(9, Long.class, "expireTime", false, "VALIDATE");
    }

    public DownloadEntityDao(DaoConfig config) {
        super(config);
    }

    public DownloadEntityDao(DaoConfig config, DownloadDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" (" +
                "\"TITLE\" TEXT PRIMARY KEY NOT NULL," +
                "\"URL\" TEXT," +
                "\"CATEGORY\" TEXT," +
                "\"FAVORITE\" INTEGER," +
                "\"AUTHOR\" TEXT," +
                "\"READ\" INTEGER," +
                "\"SAVED\" INTEGER," +
                "\"TIMESTAMP\" INTEGER," +
                "\"UPDATE_TIME\" INTEGER," +
                "\"VALIDATE\" INTEGER);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleRecord entity) {
        stmt.clearBindings();
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
        Boolean favorite = entity.isFavorite();
        if (favorite != null) {
            stmt.bindLong(4, favorite ? 1L : 0L);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        Boolean read = entity.isRead();
        if (read != null) {
            stmt.bindLong(6, read ? 1L : 0L);
        }
        Boolean saved = entity.isSaved();
        if (saved != null) {
            stmt.bindLong(7, saved ? 1L : 0L);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }
        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(10, expireTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleRecord entity) {
        stmt.clearBindings();
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(3, category);
        }
        Boolean favorite = entity.isFavorite();
        if (favorite != null) {
            stmt.bindLong(4, favorite ? 1L : 0L);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        Boolean read = entity.isRead();
        if (read != null) {
            stmt.bindLong(6, read ? 1L : 0L);
        }
        Boolean saved = entity.isSaved();
        if (saved != null) {
            stmt.bindLong(7, saved ? 1L : 0L);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }
        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(10, expireTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ArticleRecord readEntity(Cursor cursor, int offset) {
        ArticleRecord entity = new ArticleRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleRecord entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFavorite(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRead(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSaved(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setExpireTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(ArticleRecord entity, long rowId) {
        return entity.getTitle();
    }

    @Override
    public String getKey(ArticleRecord entity) {
        return entity != null ? entity.getTitle() : null;
    }

    @Override
    public boolean hasKey(ArticleRecord entity) {
        return entity.getTitle() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
