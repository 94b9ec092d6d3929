/*
 * Builds a sorted copy of the host manager's albums on whatever thread runs it, then posts the
 * result back through the host's main handler. In mode 2, only albums for which the database
 * returns no book ID are kept; any other mode copies every album.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.vo.Album;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumSortTask implements Runnable {
    public final CloudBookManager host;
    public final int mode;
    public final CloudBookManager.AlbumCallback callback;

    public AlbumSortTask(CloudBookManager host, int mode, CloudBookManager.AlbumCallback callback) {
        this.host = host;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<Album> albums = new ArrayList<>();
        if (mode == 2) {
            for (int i = 0; i < host.albums.size(); ++i) {
                Album album = (Album) host.albums.get(i);
                if (DBAdapter.getInstance().queryBookID(album.id, album.type) == null) {
                    albums.add(album);
                }
            }
        } else {
            albums.addAll(host.albums);
        }
        // Sorting a new list leaves host.albums in its original order.
        Collections.sort(albums, new ItemComparator(this));
        host.mainHandler.post(new SortResultRunnable(this, albums));
    }
}
