package unnamed;

import com.torbedor.iReader.cloud3.vo.Album;
import com.torbedor.iReader.cloud3.vo.CloudBookGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the albums that AlbumSortTask sorted on the work thread to the task's callback, on the
 * main thread; "empty" tells the callback that nothing was left after filtering.
 */
public class SortResultRunnable implements Runnable {
    public final AlbumSortTask task;
    public final List<Album> albums;

    public SortResultRunnable(AlbumSortTask task, List<Album> albums) {
        this.task = task;
        this.albums = albums;
    }

    @Override
    public void run() {
        if (task.callback == null) {
            return;
        }
        List<CloudBookGroup> list = new ArrayList<CloudBookGroup>(albums);
        task.callback.onSuccess(list, list.isEmpty());
    }
}
