/*
 * Opens the idea database at schema version 3. On first creation it runs each DAO's create-table
 * SQL and index SQL. Upgrades between versions run nothing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.idea.bean.BaseDatabaseHelper;
import com.torbedor.iReader.tools.StringUtil;

public class IdeaDatabaseHelper extends BaseDatabaseHelper {

    public IdeaDatabaseHelper(String prefix) {
        // The file name is "idea.db" placed after the prefix, so the prefix "u1_" gives
        // "u1_idea.db"; an empty prefix gives plain "idea.db".
        super(IreaderApplication.getInstance(), StringUtil.isEmpty(prefix) ? "idea.db" : prefix + "idea.db", null, 3);
    }

    @Override
    public void createTables(SQLiteDatabase db) {
        // Each table is created before its index, since the index SQL needs the table to exist.
        db.execSQL(IdeaDao.getInstance().buildCreateTableSql());
        db.execSQL(IdeaDao.getInstance().getIndexSql());
        db.execSQL(IdeaNumDao.getInstance().buildCreateTableSql());
        db.execSQL(IdeaNumDao.getInstance().getIndexSql());
    }

    @Override
    public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
