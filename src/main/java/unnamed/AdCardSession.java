package unnamed;

import android.util.Log;

import org.greenrobot.greendao.AbstractDao;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Guarded access to one greenDAO DAO (ad cards, splash configs, favorites, play history, ...).
 * Every operation catches database errors and logs them under the DAO's name, so a broken or
 * closed database never crashes the caller: writes are then skipped and reads give an empty
 * result. Collections go to the DAO's batch (in-transaction) operations; a String or number given
 * where an entity or key may stand is taken as a primary key.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AdCardSession {
    public static final String TAG = "AdCardSession";
    public final AbstractDao dao;
    public final String name;

    public AdCardSession(AbstractDao dao, String name) {
        this.dao = dao;
        this.name = name;
    }

    public void logError(String op, Exception e) {
        Log.e(TAG, name + "." + op + " failed", e);
    }

    public AdQueryBuilder queryBuilder() {
        return new AdQueryBuilder(dao.queryBuilder(), name);
    }

    public List loadAll() {
        try {
            return dao.loadAll();
        } catch (Exception e) {
            logError("loadAll", e);
            return Collections.emptyList();
        }
    }

    public Object load(Object key) {
        try {
            return dao.load(key);
        } catch (Exception e) {
            logError("load", e);
            return null;
        }
    }

    public void insert(Object entityOrList) {
        try {
            if (entityOrList instanceof Collection) {
                dao.insertInTx((Collection) entityOrList);
            } else {
                dao.insert(entityOrList);
            }
        } catch (Exception e) {
            logError("insert", e);
        }
    }

    public void insertOrReplace(Object entity) {
        try {
            dao.insertOrReplace(entity);
        } catch (Exception e) {
            logError("insertOrReplace", e);
        }
    }

    public void insertOrReplaceInTx(Collection entities) {
        try {
            dao.insertOrReplaceInTx(entities);
        } catch (Exception e) {
            logError("insertOrReplaceInTx", e);
        }
    }

    public void save(Object entity) {
        try {
            dao.save(entity);
        } catch (Exception e) {
            logError("save", e);
        }
    }

    public void saveAll(Collection entities) {
        try {
            dao.saveInTx(entities);
        } catch (Exception e) {
            logError("saveAll", e);
        }
    }

    public void update(Object entityOrList) {
        try {
            if (entityOrList instanceof Collection) {
                dao.updateInTx((Collection) entityOrList);
            } else {
                dao.update(entityOrList);
            }
        } catch (Exception e) {
            logError("update", e);
        }
    }

    public void updateAll(Object entityOrList) {
        update(entityOrList);
    }

    public void updateInTx(Collection entities) {
        update(entities);
    }

    /**
     * Deletes an entity, a collection of entities, or the row with the given primary key.
     */
    public void delete(Object target) {
        try {
            if (target instanceof Collection) {
                dao.deleteInTx((Collection) target);
            } else if (target instanceof String || target instanceof Number) {
                dao.deleteByKey(target);
            } else {
                dao.delete(target);
            }
        } catch (Exception e) {
            logError("delete", e);
        }
    }

    public void deleteInTx(Collection entities) {
        delete(entities);
    }

    public void deleteByKey(Object key) {
        try {
            dao.deleteByKey(key);
        } catch (Exception e) {
            logError("deleteByKey", e);
        }
    }

    /**
     * With no argument deletes every row of the table; with a collection deletes those entities.
     */
    public void deleteAll() {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            logError("deleteAll", e);
        }
    }

    public void deleteAll(Collection entities) {
        delete(entities);
    }

    public void clear() {
        deleteAll();
    }
}
