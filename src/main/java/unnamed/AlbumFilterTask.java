/*
 * Builds a filtered, sorted copy of the owner's albums and then posts an
 * AlbumFilterResultRunnable, built on this task, to the view's handler. The task runs only while
 * the presenter, its view and the view's handler all exist. It checks them again before posting,
 * because the view may go away while the list is built. The result is written straight into
 * owner.cloudBooks rather than returned.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cloud3.vo.Album;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import java.util.ArrayList;
import java.util.Collections;

public class AlbumFilterTask implements Runnable {
    public final CloudBookManager owner;
    public final AlbumPresenter presenter;
    public final String keyword;
    public final int filterMode;
    public final int sortMode;

    public AlbumFilterTask(CloudBookManager owner,AlbumPresenter presenter, String keyword, int cloudFilter, int cloudSort) {
        this.owner = owner;
        this.presenter = presenter;
        this.keyword = keyword;
        filterMode = cloudFilter;
        sortMode = cloudSort;
    }

    @Override
    public void run() {
        if (presenter != null && presenter.getView() != null && presenter.getView().getHandler() != null) {
            // A fresh list replaces owner.cloudBooks on each run, so with no albums the result is
            // an empty list, not the previous one.
            owner.cloudBooks = new ArrayList<>();
            if (owner.albums != null && owner.albums.size() > 0) {
                // A non-empty keyword takes precedence over filterMode. String.contains is
                // case-sensitive, so the keyword "ab" does not match the name "AB".
                if (!TextUtils.isEmpty(keyword)) {
                    for (int i = 0; i < owner.albums.size(); i++) {
                        Album album = owner.albums.get(i);
                        if (album.name.contains(keyword) || album.author.contains(keyword)) {
                            owner.cloudBooks.add(album);
                        }
                    }
                } else {
                    // Mode 2 keeps only albums for which DBAdapter finds no book ID. Any other
                    // mode keeps every album.
                    if (filterMode == 2) {
                        for (int i = 0; i < owner.albums.size(); i++) {
                            Album album = owner.albums.get(i);
                            if (DBAdapter.getInstance().queryBookID(album.id, album.type) == null) {
                                owner.cloudBooks.add(album);
                            }
                        }
                    } else {
                        owner.cloudBooks.addAll(owner.albums);
                    }
                }

                // Sorting applies on every path, and the comparator is built on this task.
                Collections.sort(owner.cloudBooks, new CloudItemComparator(this));
            }

            if (presenter != null && presenter.getView() != null && presenter.getView().getHandler() != null) {
                presenter.getView().getHandler().post(new AlbumFilterResultRunnable(this));
            }
        }
    }
}
