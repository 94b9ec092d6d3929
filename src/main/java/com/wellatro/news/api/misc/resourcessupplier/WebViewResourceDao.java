package com.wellatro.news.api.misc.resourcessupplier;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.WebViewResourceDaoSession;

/**
 * greenDAO DAO for table "WEB_VIEW_RESOURCE": the offline web resources, keyed by URL.
 */
public class WebViewResourceDao extends AbstractDao<WebViewResource, String> {

    public static final String TABLENAME = "WEB_VIEW_RESOURCE";

    /** Columns of "WEB_VIEW_RESOURCE", in column order (ordinal = cursor offset). */
    public static class Properties {
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property ContentType = new Property(1, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property Info = new Property(3, String.class, "info", false, "INFO");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property ContentLength = new Property(5, int.class, "contentLength", false, "CONTENT_LENGTH");
    }

    public WebViewResourceDao(DaoConfig config) {
        super(config);
    }

    public WebViewResourceDao(DaoConfig config, WebViewResourceDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_VIEW_RESOURCE\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL," +
                "\"CONTENT_TYPE\" TEXT," +
                "\"VERSION\" TEXT," +
                "\"INFO\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"CONTENT_LENGTH\" INTEGER NOT NULL);");
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_VIEW_RESOURCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebViewResource entity) {
        stmt.clearBindings();
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(2, contentType);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getContentLength());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebViewResource entity) {
        stmt.clearBindings();
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(2, contentType);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getContentLength());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public WebViewResource readEntity(Cursor cursor, int offset) {
        WebViewResource entity = new WebViewResource();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WebViewResource entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentLength(cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(WebViewResource entity, long rowId) {
        return entity.getUrl();
    }

    @Override
    public String getKey(WebViewResource entity) {
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public boolean hasKey(WebViewResource entity) {
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
