/*
 * Opens the SQLite database for task data through Android's SQLiteOpenHelper at schema version 4.
 * getInstance shares one helper on the file "task.db", while the uuid constructor adds a prefix so
 * each prefix gets its own file. SQLiteOpenHelper calls onCreate for a new file, onUpgrade when
 * the stored version is below 4 and onDowngrade when it is above. All three run createTables, and
 * only a downgrade drops tables first.
 */
package com.torbedor.iReader.DB;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

public class TaskDbHelper extends SQLiteOpenHelper {
    private static final String MSG_TAG = "TaskMgr";
    /**
     * Set to true once onUpgrade has run on this helper; nothing here sets it back to false.
     */
    public boolean upgraded = false;
    public static TaskDbHelper instance;

	/**
	 * Checks twice, outside and then inside the class lock, so concurrent first calls build one
	 * helper and later calls skip the lock.
	 */
	public static TaskDbHelper getInstance() {
        if (null == instance) {
            synchronized (TaskDbHelper.class) {
                if (null == instance) {
                    instance = new TaskDbHelper();
                }
            }
        }

        return instance;
    }
	
	public TaskDbHelper(){
		super(IreaderApplication.getInstance(), "task.db", (SQLiteDatabase.CursorFactory)null, 4);
	}

    /**
     * 以前缀区分数据库文件名
     * 
     * @param uuid
     */
    public TaskDbHelper(String uuid) {
        // A prefix that StringUtils2.isEmpty reports empty adds nothing, so the name falls back to
        // "task.db"; uuid "abc" gives "abctask.db".
        super(IreaderApplication.getInstance(),
                (StringUtils2.isEmpty(uuid) != true ? uuid
                        : "")
                        + "task.db",
                (SQLiteDatabase.CursorFactory) null, 4);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LOG.E(MSG_TAG, "onDowngrade " + "\noldVersion = " + oldVersion + ", newVersion =" + newVersion);
		// Drops the seven listed tables before recreating them, so their rows are lost on a
		// downgrade.
		dropTables(db);
        createTables(db);		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LOG.E(MSG_TAG, "onUpgrade " + "\noldVersion = " + oldVersion + ", newVersion =" + newVersion);
        createTables(db);
        upgraded = true;
	}


    private void createTables(SQLiteDatabase db) {
        db.execSQL(TaskTableSql.getInstance().firstTableSql());
        db.execSQL(TaskTableSql.getInstance().secondTableSql());
        db.execSQL(TaskTableSql.getInstance().thirdTableSql());
        db.execSQL(TaskTableSql.getInstance().fourthTableSql());        
    }
	
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("drop table if exists featuretask");
        db.execSQL("drop table if exists todayReadTask");  
        db.execSQL("drop table if exists histroyReadTime");
        db.execSQL("drop table if exists todayAccumalateReadTime");
        db.execSQL("drop table if exists todayDuration");
        db.execSQL("drop table if exists histroyDuration");
        db.execSQL("drop table if exists todayAccumalateDuration");
    }	
}
