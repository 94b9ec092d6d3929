/*
 * A background thread saves the selected albums that are not already on the bookshelf. Every save
 * runs inside one DBAdapter transaction. It reports progress to an optional callback: 0 when it
 * starts, 1 if cancelled, 2 when done. cancel() sets a flag that the loop checks before each
 * album.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.Album;

import java.util.HashMap;
import java.util.List;

public class AlbumStatisticsThread extends Thread {

    public CloudFragment.FragmentEvent callback;

    public List<Album> albums;

    /**
     * Set by cancel() from another thread and read once per loop pass.
     */
    public boolean cancelled = false;

    public AlbumStatisticsThread(CloudFragment.FragmentEvent callback, List<Album> albums) {
        this.callback = callback;
        this.albums = albums;
        this.cancelled = false;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        super.run();
        // state 0: started
        if (null != callback) {
            callback.onStateChanged(0);
        }
        // The transaction is opened inside the try so the finally block always ends it, even when
        // a save throws.
        try {
            DBAdapter.getInstance().beginTransaction();
            int len = albums == null ? 0 : albums.size();
            for (int i = 0; i < len; i++) {
                // On cancel the method returns before setTransactionSuccessful, so the finally
                // block ends the transaction without marking it successful, and state 2 is never
                // sent.
                if (cancelled) {
                    // state 1: cancelled
                    if (null != callback) {
                        callback.onStateChanged(1);
                    }
                    return;
                }
                Album a = albums.get(i);
                // Only albums that are both selected and not on the bookshelf are saved. Each is
                // saved as an id/name/player map keyed by its type.
                if (a.mSelect && !a.mIsInBookShelf) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("albumId", String.valueOf(a.id));
                    map.put("albumName", a.name);
                    map.put("player", a.author);
                    VoiceCacheUtil.saveAlbumBook(a.type, map);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
        // state 2: finished
        if (null != callback) {
            callback.onStateChanged(2);
        }
    }
}
