package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The "hipu.db" helper that HipuDBUtil uses from API 21 up: same schema as NewsDatabaseHelper, but
 * the database runs in write-ahead-log mode, so the separate read and write handles that
 * HipuDBUtil keeps open (one helper each) can work at the same time without blocking each other.
 */
@TargetApi(21)
public class LollipopNewsDatabaseHelper extends NewsDatabaseHelper {

    public LollipopNewsDatabaseHelper(final Context context) {
        super(context);
    }

    @Override
    public void onConfigure(final SQLiteDatabase db) {
        super.onConfigure(db);
        db.enableWriteAheadLogging();
    }
}
