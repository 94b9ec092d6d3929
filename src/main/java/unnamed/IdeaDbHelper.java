/*
 * Manages the idea database as a lazily created singleton. When external storage is ready, the
 * database lives in the idea directory; otherwise it uses the application's internal database
 * path. The copy at the other location is deleted. It is opened through `IdeaDatabaseHelper`.
 * `close` clears the singleton, so the next `getInstance` builds and opens a new one.
 */
package unnamed;

import com.torbedor.iReader.DB.Database2;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;

import java.io.File;

public class IdeaDbHelper extends Database2 {
    public static IdeaDbHelper instance;
    public IdeaDatabaseHelper helper;

    /**
     * Created on first use. The second null check inside the class lock keeps two threads from
     * both constructing it.
     */
    public static IdeaDbHelper getInstance() {
        if (instance == null) {
            synchronized (IdeaDbHelper.class) {
                if (instance == null) {
                    instance = new IdeaDbHelper();
                }
            }
        }
        return instance;
    }

    public IdeaDbHelper() {
        init();
    }

    @Override
    public void close() {
        if (this.mDB != null) {
            this.mDB.close();
            // The singleton is cleared only when a database was open, so a later `getInstance`
            // creates a new instance.
            instance = null;
        }
    }

    @Override
    public void init() {
        // The constructor runs this, so every new instance tries to create its helper straight
        // away.
        if (this.helper == null) {
            initDatabase(true);
        }
    }

    @Override
    public void open() {
        if (!isOpen()) {
            init();
            // Re-runs `init` before opening, so a missing helper is created first.
            this.helper.openDatabase();
        }
    }

    public void initDatabase(boolean forceCreate) {
        String ideaDir;
        File dbFile;
        File staleDbFile;
        if (StorageUtil.isExternalStorageReady(false)) {
            ideaDir = PATH.getIdeaDir();
            dbFile = new File(ideaDir + "idea.db");
            try {
                staleDbFile = IreaderApplication.getInstance().getDatabasePath("idea.db");
            } catch (Exception e) {
                LOG.e(e);
                staleDbFile = null;
            }
        } else {
            dbFile = IreaderApplication.getInstance().getDatabasePath("idea.db");
            staleDbFile = new File(PATH.getIdeaDir() + "idea.db");
            ideaDir = "";
        }
        // Remove the copy of the database in the location that is not in use
        if (staleDbFile != null && staleDbFile.exists()) {
            staleDbFile.delete();
        }
        synchronized (this) {
            // `forceCreate` is always true from `init`, so the helper is rebuilt even when the
            // file exists.
            if (!dbFile.exists() || forceCreate) {
                try {
                    this.helper = new IdeaDatabaseHelper(ideaDir);
                    this.mDB = this.helper.openDatabase();
                } catch (Throwable th) {
                    // Failures are only logged. `mDB` then keeps its earlier value, and `helper`
                    // stays null if its constructor threw.
                    LOG.e(th);
                }
            }
        }
    }
}
