/*
 * Defines the app's SQLite schema and rebuilds it on every version change. onCreate creates twelve
 * tables and eight unique indexes. onUpgrade and onDowngrade both reset two sync time stamps, drop
 * those twelve tables plus messages and notices, then call onCreate again, so any version change
 * discards all stored rows.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.news.db.HipuDBUtil;

public class NewsDatabaseHelper extends SQLiteOpenHelper
{
    /** Logs under the name of the database's owner, HipuDBUtil. */
    public static final String TAG = HipuDBUtil.class.getSimpleName();
    
    public NewsDatabaseHelper(final Context context) {
        // SQLiteOpenHelper compares version 56 with the version stored in the file and calls
        // onUpgrade or onDowngrade when they differ, so changing this number wipes the stored
        // data.
        super(context, "hipu.db", null, 56);
    }
    
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        try {
            // All statements share one try. A SQLException stops at the failing statement, keeps
            // the tables already created, and is only logged, so opening still completes with a
            // partial schema.
            sqLiteDatabase.execSQL("CREATE TABLE doc_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT )");
            sqLiteDatabase.execSQL("CREATE TABLE doc_content (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT,related_news TEXT,recommend_channels TEXT,extend1 INTEGER,extend2 TEXT,extend3 TEXT,full_json_content blob,url TEXT,mediaType INTEGER,web_content blob,save_time INTEGER)");
            // favorite_docs, history_docs and joke_favorite repeat the doc_meta columns but
            // declare docid not null unique, which allows one row per document. history_docs adds
            // plus_v and videoDuration.
            sqLiteDatabase.execSQL("CREATE TABLE favorite_docs (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT )");
            sqLiteDatabase.execSQL("CREATE TABLE pending_operation (_id INTEGER PRIMARY KEY AUTOINCREMENT,operation TEXT,request_url TEXT,post_params TEXT,date INTEGER,retry INTEGER,extension1 TEXT,extension2 INTEGER )");
            sqLiteDatabase.execSQL("CREATE TABLE history_docs (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT,plus_v INTEGER,videoDuration INTEGER )");
            sqLiteDatabase.execSQL("CREATE TABLE joke_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,title TEXT,category TEXT,comment_count INTEGER,url TEXT,date TEXT,source TEXT,like_count INTEGER,is_like INTEGER,is_favorite INTEGER,image TEXT,summary TEXT,createTime TEXT,mediaType INTEGER,dtype INTEGER,contentType INTEGER,thumb INTEGER,impId INTEGER,ctype TEXT )");
            sqLiteDatabase.execSQL("CREATE TABLE topic_vote (_id INTEGER PRIMARY KEY AUTOINCREMENT,docid TEXT not null unique,vote_value INTEGER,vote_count INTEGER )");
            sqLiteDatabase.execSQL("CREATE TABLE circleMsgs (_id INTEGER PRIMARY KEY AUTOINCREMENT,circleMsgID TEXT not null unique,userID TEXT,date INTEGER,type TEXT,circleMsg TEXT,status INTEGER,ext1 TEXT,ext2 TEXT )");
            sqLiteDatabase.execSQL("CREATE TABLE comment_up (_id INTEGER PRIMARY KEY AUTOINCREMENT,doc_id TEXT,comment_id TEXT not null unique)");
            sqLiteDatabase.execSQL("CREATE TABLE feedback_message (_id INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,date TEXT,userid TEXT,profile TEXT,nickname TEXT,image TEXT,text TEXT,msgid TEXT not null unique )");
            sqLiteDatabase.execSQL("CREATE TABLE reply_up (_id INTEGER PRIMARY KEY AUTOINCREMENT,comment_id TEXT,reply_id TEXT not null unique)");
            // The url and data columns have no declared type, so SQLite keeps whatever type each
            // inserted value has.
            sqLiteDatabase.execSQL("CREATE TABLE webview_cache (url PRIMARY KEY ,time INTEGER,data )");
            // doc_meta and doc_content get unique docid only from these indexes, because their
            // tables declare docid as plain TEXT. history_docs, topic_vote and feedback_message
            // rely on their column constraints instead.
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS doc_meta_data_index  ON doc_meta( docid )");
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS doc_content_index  ON doc_content( docid )");
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS recommend_docs_index  ON favorite_docs( docid )");
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS pending_opt_index  ON pending_operation( _id )");
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS joke_favorite_docs_index  ON joke_favorite( docid )");
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS circlemsg_index  ON circleMsgs( circleMsgID )");
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS comment_up_index  ON comment_up( comment_id )");
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS reply_up_index  ON reply_up( reply_id )");
        }
        catch (SQLException ex) {
            LogUtils3.logException(ex);
            LogUtil2.error(NewsDatabaseHelper.TAG, "create table failed.");
        }
    }
    
    public void onDowngrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {
        // Downgrades take the same drop-and-recreate path as upgrades, so opening a file with a
        // newer schema version discards its rows instead of failing with SQLiteOpenHelper's
        // default downgrade exception.
        this.onUpgrade(sqLiteDatabase, n, n2);
    }
    
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {
        // Both sync time stamps, saved with the arguments 1 and 10, are set to 0 before any DROP
        // runs, so they stay reset even if a later statement throws.
        final UserPreferences instance = UserPreferences.getInstance();
        final Long syncLastTimeStamp = 0L;
        instance.saveSyncLastTimeStamp(syncLastTimeStamp, 1);
        UserPreferences.getInstance().saveSyncLastTimeStamp(syncLastTimeStamp, 10);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS doc_meta");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS doc_content");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favorite_docs");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS pending_operation");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS history_docs");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS joke_favorite");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS topic_vote");
        // messages and notices are dropped although onCreate never creates them, so a file that
        // still holds them loses them on any version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS messages");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS circleMsgs");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS notices");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS comment_up");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS reply_up");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS feedback_message");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS webview_cache");
        
        // Recreating through onCreate keeps a single definition of the schema. A failure there is
        // only logged, as described for onCreate.
        this.onCreate(sqLiteDatabase);
    }
}
