/*
 * Reports a database exception to the Umeng analytics agent, prints its stack trace and logs it
 * through LogUtils3 under the caller's tag. handleDbError also deletes every row of the given
 * dao's table when the disk is full. Every other type-check branch in both methods is empty, so
 * for any other exception both methods end the same way.
 */
package unnamed;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.greendao.AbstractDao;

public class DbErrorReporter {
    /**
     * 记录数据库异常信息
     *
     * @param dao
     * @param e
     * @param TAG
     */
    public static void handleDbError(AbstractDao dao, Exception e, String TAG) {
        // Any Exception thrown while reporting or deleting is caught and printed below, so it does
        // not reach the caller.
        try {
            MobclickAgent.reportError(ContextHolder4.getContext(), e);
            e.printStackTrace();
            LogUtils3.info(TAG, e.toString());
            // Only SQLiteFullException with a non-null dao triggers deleteAll on that dao's table;
            // a null dao skips the delete.
            if (e instanceof android.database.sqlite.SQLiteFullException) {
                //磁盘空间不足
                if (dao != null) {
                    //请求删除所有的数据
                    dao.deleteAll();
                }
            } else if (e instanceof android.database.sqlite.SQLiteCantOpenDatabaseException
                    || e instanceof android.database.sqlite.SQLiteDatabaseLockedException
                    || e instanceof android.database.sqlite.SQLiteConstraintException) {
                //数据库无法打开或被锁定；数据库约束冲突
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 记录数据库异常信息
     *
     * @param e
     * @param TAG
     */
    public static void logDbError(Exception e, String TAG) {
        // Takes the same reporting steps as handleDbError but never deletes data, whatever the
        // exception type.
        try {
            MobclickAgent.reportError(ContextHolder4.getContext(), e);
            e.printStackTrace();
            LogUtils3.info(TAG, e.toString());
            if (e instanceof SQLiteFullException) {
                //磁盘空间不足
            } else if (e instanceof SQLiteCantOpenDatabaseException
                    || e instanceof SQLiteDatabaseLockedException
                    || e instanceof SQLiteConstraintException) {
                //数据库无法打开或被锁定；数据库约束冲突
            }
        } catch (Exception e1) {
            // Failures inside reporting are printed and swallowed.
            e1.printStackTrace();
        }
    }
}
