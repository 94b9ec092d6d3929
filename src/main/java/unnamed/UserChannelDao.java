/*
 * Data access for the channel table, where a row holds one user's channel lists and preferences.
 * Rows are keyed by the signed-in account's user name, read at each call. updateUser, saveUser and
 * queryCurrent all match rows by that name, so switching accounts switches which row they touch.
 * buildValues and readRecord2 map a ChannelData2 to and from a row. Errors in database calls are
 * logged or swallowed and turn into a 0 or null result.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.DatabaseHandle;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.bookLibrary.model.ChannelData2;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class UserChannelDao extends BaseDao {
	/**
	 * Shared singleton returned by getInstance.
	 */
	public static UserChannelDao instance = new UserChannelDao();

	public static UserChannelDao getInstance() {
		return instance;
	}

	@Override
	public String getTableName() {
		return "channel";
	}

	/**
	 * Schema: an autoincrement _id plus text columns. buildValues fills only some of them.
	 */
	@Override
	public ArrayList<DBAdapter.ColumnInfo> getColumns() {
		ArrayList<DBAdapter.ColumnInfo> list = new ArrayList<DBAdapter.ColumnInfo>();
		list.add(new DBAdapter.ColumnInfo("_id", "integer primary key autoincrement"));
		list.add(new DBAdapter.ColumnInfo("USER_ID", "text"));
		list.add(new DBAdapter.ColumnInfo("myChannel", "text"));
		list.add(new DBAdapter.ColumnInfo("moreChannel", "text"));
		list.add(new DBAdapter.ColumnInfo("activity", "text"));
		list.add(new DBAdapter.ColumnInfo("preferenceKey", "text"));
		list.add(new DBAdapter.ColumnInfo("timestamp", "text"));
		list.add(new DBAdapter.ColumnInfo("ext1", "text"));
		list.add(new DBAdapter.ColumnInfo("ext2", "text"));
		list.add(new DBAdapter.ColumnInfo("ext3", "text"));
		list.add(new DBAdapter.ColumnInfo("ext4", "text"));
		return list;
	}

	@Override
	public DatabaseHandle getDatabase() {
		return DBAdapter.getInstance();
	}

	@Override
	public long insertRecord(Object model) {
		return deleteUser((ChannelData2) model);
	}

	@Override
	public long updateRecord(Object model) {
		return updateUser((ChannelData2) model);
	}

	/**
	 * Removes every row whose USER_ID is the current user name and returns how many rows went, or
	 * 0 if the delete throws.
	 */
	public long deleteUser(ChannelData2 record) {
		long res = 0;
		try {
			res = getDatabase().delete(getTableName(),
					"USER_ID=?",
					new String[] { Account.getInstance().getUserName() });
		} catch (Exception e) {
			LOG.e(e);
		}
		return res;
	}

	/**
	 * A null record returns 0 without touching the database.
	 */
	public long updateUser(ChannelData2 record) {
		if (record == null) {
			return 0;
		}
		long res = 0;
		try {
			ContentValues contentValues = buildValues(record);
			// Returns the number of rows updated. The result is 0 when the user has no row yet,
			// which saveUser relies on to switch to an insert.
			res = getDatabase().update(getTableName(), contentValues,
					"USER_ID=?",
					new String[] { Account.getInstance().getUserName() });
		} catch (Exception e) {
			LOG.e(e);
		}
		return res;
	}

	/**
	 * Stores the current user's channel data: updates the user's row, or inserts one when the
	 * user has none yet. Returns the number of rows changed or the new row id (0 on failure).
	 */
	public long saveUser(ChannelData2 record) {
		long res = updateUser(record);
		// A null record would make buildValues fail, so saveUser stops here with updateUser's 0.
		if (res > 0 || record == null) {
			return res;
		}
		try {
			// If the insert throws, res keeps the 0 left from the failed update.
			res = getDatabase().insert(getTableName(), null, buildValues(record));
		} catch (Exception e) {
			LOG.e(e);
		}
		return res;
	}

	/**
	 * USER_ID always comes from the current account, never from the record, so a saved record is
	 * tied to whoever is signed in.
	 */
	public ContentValues buildValues(ChannelData2 record) {
		ContentValues values = new ContentValues();
		values.put("USER_ID", Account.getInstance()
				.getUserName());
		values.put("myChannel", record.myChannel);
		values.put("moreChannel", record.moreChannel);
		values.put("activity", record.activity);
		values.put("ext1", record.ext1);
		values.put("preferenceKey", record.preferenceKey);
		values.put("timestamp", record.timestamp);
		values.put("ext2", record.ext2);
		return values;
	}

	@Override
	public ContentValues toContentValues(Object model) {
		return buildValues((ChannelData2) model);
	}

	/**
	 * Only the first matching row is read. Any exception is swallowed, and the result is then
	 * null.
	 */
	public ChannelData2 queryCurrent() {
		Cursor cursor = null;
		ChannelData2 model = null;
		try {
			cursor = getDatabase().query(getTableName(),
					null,
					"USER_ID=?",
					new String[] { Account.getInstance().getUserName() }, null,null, null);

			if (cursor != null && cursor.moveToFirst()) {
				model = readRecord2(cursor);
			}
		} catch (Exception e) {
		} finally {
			// Closes the cursor whether or not reading succeeded.
			Util.close(cursor);
		}
		return model;
	}

	/**
	 * Returns a record even if reading a column throws; fields after the failing column keep their
	 * defaults. USER_ID is not read back.
	 */
	public ChannelData2 readRecord2(Cursor cursor) {
		ChannelData2 record = null;
		try {
			record = new ChannelData2();
			record.myChannel = cursor.getString(cursor
					.getColumnIndex("myChannel"));
			record.moreChannel = cursor.getString(cursor
					.getColumnIndex("moreChannel"));
			record.activity = cursor.getString(cursor
					.getColumnIndex("activity"));
			record.ext1 = cursor.getString(cursor
					.getColumnIndex("ext1"));
			record.preferenceKey = cursor.getString(cursor
					.getColumnIndex("preferenceKey"));
			record.timestamp = cursor.getLong(cursor
					.getColumnIndex("timestamp"));
			record.ext2 = cursor.getString(cursor
					.getColumnIndex("ext2"));
		} catch (Exception e) {
			LOG.e(e);
		}

		return record;
	}
	
	@Override
	public Object readRecord(Cursor cursor) {
		return readRecord2(cursor);
	}

}
