/*
 * Maps annotated Java objects to and from rows of a SQLite table through reflection. A class's
 * Configurable annotation gives the table name and whether fields come from the class itself or
 * from its superclass. Each field's FieldMeta annotation gives the column label and a numeric type
 * level, which picks the ContentValues or Cursor accessor. queryList and save share one database
 * handle stored in the instance: they open it on demand through the helper and close and clear it
 * after each operation, all under a lock on the model object. Failures are reported through
 * ErrorReporter3 or printed rather than thrown, except from fromCursor and getInstance.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DbManager {
    /**
     * Static cache holding one TableSchema object per schema class, filled lazily by getInstance.
     */
    public static Map<Class<? extends TableSchema>, TableSchema> instances  = new HashMap<>();
    public TableSchema model;
    public SQLiteDatabase database;
    public DbOpenHelper dbHelper;

    public DbManager(Context context, TableSchema model) {
        try {
            // If the helper cannot be built, the error is only printed and dbHelper stays null.
            // Later calls to getReadableDb or getWritableDb then fail inside their try blocks,
            // report the error and return null.
            this.dbHelper = new DbOpenHelper(context.getApplicationContext(), model.getTableName(), model);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.model = model;
    }

    /**
     * Each field's FieldMeta level picks the typed put, stored under the annotation's label: 1
     * short, 2 int, 3 float, 4 double, 5 long, 6 String, 7 byte array. Fields without FieldMeta,
     * and levels 0 or above 7, are skipped. A field whose read fails is printed and left out of
     * the result.
     */
    public static ContentValues toContentValues(Object entity, Configurable configurable) {
        ContentValues values = new ContentValues();
        Class mc = entity.getClass();
        // configurable must not be null here; its enabled flag decides whether the entity's own
        // declared fields or its superclass's are read.
        Field[] fields = getFields(mc, configurable.enabled());
        if(fields != null && fields.length != 0) {
            int length = fields.length;
            for(int i = 0; i < length; ++i) {
                Field f = fields[i];
                f.setAccessible(true);
                FieldMeta annotation = f.getAnnotation(FieldMeta.class);
                if(annotation != null) {
                    FieldMeta fieldMeta = annotation;
                    switch(fieldMeta.level()) {
                        case 0:
                        default:
                            break;
                        case 1:
                            try {
                                values.put(fieldMeta.label(), Short.valueOf(f.getShort(entity)));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                values.put(fieldMeta.label(), Integer.valueOf(f.getInt(entity)));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                values.put(fieldMeta.label(), Float.valueOf(f.getFloat(entity)));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                values.put(fieldMeta.label(), Double.valueOf(f.getDouble(entity)));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            try {
                                values.put(fieldMeta.label(), Long.valueOf(f.getLong(entity)));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 6:
                            try {
                                values.put(fieldMeta.label(), (String)f.get(entity));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 7:
                            try {
                                values.put(fieldMeta.label(), (byte[])f.get(entity));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                    }
                }
            }
        }

        return values;
    }

    /**
     * Builds the entity through its no-argument constructor, which may be private because it is
     * made accessible. It then fills each FieldMeta field from the column named by its label,
     * using the same level numbering as toContentValues. Fields with any other level keep the
     * values the constructor gave them, and reflection errors are thrown to the caller.
     */
    public static <T> T fromCursor(Cursor cursor, Class<T> mc, Configurable con) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Field[] fields = getFields(mc, con.enabled());
        Constructor ctor = mc.getDeclaredConstructor(new Class[0]);
        ctor.setAccessible(true);
        Object entity = ctor.newInstance(new Object[0]);
        int length = fields.length;

        for(int i = 0; i < length; ++i) {
            Field f = fields[i];
            f.setAccessible(true);
            FieldMeta annotation = (FieldMeta)f.getAnnotation(FieldMeta.class);

            if(annotation != null) {
                int level = annotation.level();
                int index = cursor.getColumnIndex(annotation.label());
                switch(level) {
                    case 1:
                        f.set(entity, Short.valueOf(cursor.getShort(index)));
                        break;
                    case 2:
                        f.set(entity, Integer.valueOf(cursor.getInt(index)));
                        break;
                    case 3:
                        f.set(entity, Float.valueOf(cursor.getFloat(index)));
                        break;
                    case 4:
                        f.set(entity, Double.valueOf(cursor.getDouble(index)));
                        break;
                    case 5:
                        f.set(entity, Long.valueOf(cursor.getLong(index)));
                        break;
                    case 6:
                        f.set(entity, cursor.getString(index));
                        break;
                    case 7:
                        f.set(entity, cursor.getBlob(index));
                }
            }
        }

        return (T) entity;
    }

    public static <T> String getTableName(Configurable c) {
        return c == null?null:c.value();
    }

    /**
     * Creates the schema through its no-argument constructor on the first request and returns the
     * cached object afterwards. Being static synchronized, it keeps two threads from creating
     * separate instances for the same class.
     */
    public static synchronized TableSchema getInstance(Class<? extends TableSchema> model) throws IllegalAccessException, InstantiationException {
        if(instances.get(model) == null) {
            TableSchema instance = (TableSchema)model.newInstance();
            instances.put(model, instance);
        }

        return (TableSchema)instances.get(model);
    }

    // When includeSuper is set, only the superclass's declared fields are used
    public static Field[] getFields(Class<?> c, boolean includeSuper) {
        return c==null?null:(includeSuper?c.getSuperclass().getDeclaredFields():c.getDeclaredFields());
    }

    /**
     * Returns null when the class has no Configurable annotation. getTableName then returns null,
     * and queryList returns an empty list.
     */
    public static <T> Configurable getTable(Class<T> c) {
        Annotation annotation = c.getAnnotation(Configurable.class);
        return (Configurable) (annotation == null?null:(Configurable) annotation);
    }

    /**
     * Opens the database through the helper only when no handle is held, so an already open
     * writable handle is returned unchanged. On failure the error is reported and the held value,
     * possibly null, is returned.
     */
    public final SQLiteDatabase getReadableDb() {
        try {
            if (database == null) {
                database = dbHelper.getReadableDatabase();
            }
        } catch (Throwable e) {
            ErrorReporter3.reportError(e, "dbs", "grd");
        }
        return database;
    }

    public final <T> List<T> queryList(String filter, Class<T> model) {
        // Locks on the model object, so every manager built with the same TableSchema instance
        // serializes its reads and writes. save relies on this lock being reentrant when it calls
        // queryList while already holding it.
        synchronized(this.model) {
            List data = new ArrayList();
            Configurable con = getTable(model);
            String tableName = getTableName(con);
            if (database == null) {
                database = getReadableDb();
            }
            if(database == null) {
                return data;
            } else if(!TextUtils.isEmpty(tableName) && filter != null) {
                Cursor cursor = null;
                try {
                    cursor = database.query(tableName, null, filter, null, null, null, null);
                    if(cursor == null) {
                        database.close();
                        database = null;
                        return data;
                    } else {
                        while(cursor.moveToNext()) {
                            data.add(fromCursor(cursor, model, con));
                        }
                    }
                } catch (Throwable e) {
                    // Rows read before a failure stay in the list, so a partial result can be
                    // returned.
                    ErrorReporter3.reportError(e, "dbs", "sld");
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable t) {
                            ErrorReporter3.reportError(t, "dbs", "sld");
                        }
                    }
                    // The handle is closed after every query, so each call reopens the database,
                    // and save starts its write from a null handle.
                    try {
                        if (database != null) {
                            database.close();
                            database = null;
                        }
                    } catch (Throwable t) {
                        ErrorReporter3.reportError(t, "dbs", "sld");
                    }
                }

                return data;
            } else {
                return data;
            }
        }
    }

    // Inserts the object if no row matches whereClause, otherwise updates the matching rows
    public final void save(Object data, String whereClause) {
        synchronized(this.model) {
            // The query decides the branch. Zero matches inserts a new row; one or more matches
            // updates every matching row with the same values. An empty result for any reason,
            // such as an unopenable database, also leads to the insert path.
            if (queryList(whereClause, data.getClass()).size() == 0) {
                synchronized(this.model) {
                    // queryList has already closed and cleared the handle, so a writable one is
                    // opened here.
                    this.database = getWritableDb();
                    if (this.database == null) {
                        return;
                    }

                    try {
                        SQLiteDatabase db = this.database;
                        Configurable configurable = getTable(data.getClass());
                        String tableName = getTableName(configurable);
                        if (!(TextUtils.isEmpty(tableName)) && db != null) {
                            ContentValues values = toContentValues(data, configurable);
                            db.insert(tableName, null, values);
                        }
                    }catch (Throwable t) {
                        ErrorReporter3.reportError(t, "dbs", "itd");
                    }finally {
                        if (this.database != null) {
                            this.database.close();
                            this.database = null;
                        }
                    }
                }
            } else {
                synchronized(this.model) {
                    Configurable configurable = getTable(data.getClass());
                    String tableName = getTableName(configurable);
                    if (!(TextUtils.isEmpty(tableName))) {
                        ContentValues values = toContentValues(data, configurable);
                        this.database = getWritableDb();
                        if (this.database == null) {
                            return;
                        }

                        try {
                            // whereClause serves again as the update selection with no arguments,
                            // so the rows updated are those the earlier query matched.
                            this.database.update(tableName, values, whereClause, null);
                        } catch (Throwable t) {
                            ErrorReporter3.reportError(t, "dbs", "udd");
                        } finally {
                            if (this.database != null) {
                                this.database.close();
                                this.database = null;
                            }
                        }

                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * A held read-only handle is closed and replaced by a writable one, while a held writable
     * handle is reused. Failures are reported, and whatever handle is held, possibly null, is
     * returned.
     */
    public final SQLiteDatabase getWritableDb() {
        try {
            if (database == null || database.isReadOnly()) {
                if (database != null) {
                    database.close();
                }
                database = dbHelper.getWritableDatabase();
            }
        }catch (Throwable t) {
            ErrorReporter3.reportError(t, "dbs", "gwd");
        }
        return database;
    }
}
